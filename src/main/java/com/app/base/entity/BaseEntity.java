package com.app.base.entity;

import android.content.Context;

/**
 * Supertype of the list and detail models. getArtWork and getShareStr are defaults that the models
 * override where they need more.
 */
public abstract class BaseEntity {

    public abstract long getId();

    public abstract void setId(long id);

    public abstract String getName();

    public abstract void setName(String name);

    public abstract String getImg();

    public abstract void setImg(String img);

    public String getArtWork(String urlHost) {
        return getImg();
    }

    public String getShareStr(Context mContext) {
        return getName();
    }
}
