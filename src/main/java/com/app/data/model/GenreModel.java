/*
 * Holds an id, a name and an image read from JSON by Gson under those keys, and travels between
 * components as a parcel of the same three fields.
 */
package com.app.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.base.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

/**
 * genreColor is picked on the client from a palette; it is transient and not parceled.
 */
public final class GenreModel extends BaseEntity implements Parcelable {

    @SerializedName("id")
    private long id;
    @SerializedName("name")
    private String name;
    @SerializedName("img")
    private String img;
    private transient int genreColor;

    public static final Creator<GenreModel> CREATOR = new Creator<GenreModel>() {
        @Override
        public GenreModel createFromParcel(Parcel parcel) {
            // Reads the fields in the order writeToParcel writes them (a long, then two strings);
            // Java evaluates the arguments left to right, so name and img land in place, and
            // genreColor comes back as 0.
            return new GenreModel(parcel.readLong(), parcel.readString(), parcel.readString());
        }

        @Override
        public GenreModel[] newArray(int size) {
            return new GenreModel[size];
        }
    };

    public GenreModel(long id, String name, String img) {
        this.id = id;
        this.name = name;
        this.img = img;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public void setId(long id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getImg() {
        return img;
    }

    @Override
    public void setImg(String img) {
        this.img = img;
    }

    public final int getGenreColor() {
        return genreColor;
    }

    public final void setGenreColor(int genreColor) {
        this.genreColor = genreColor;
    }

    @Override
    public int describeContents() {
        // 0 because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Any field added here must be read at the same position in createFromParcel, or every
        // later value shifts.
        out.writeLong(id);
        out.writeString(name);
        out.writeString(img);
    }
}
