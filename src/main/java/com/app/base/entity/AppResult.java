package com.app.base.entity;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A server or cache result: status 200 is a fresh online result, 204 one read from the cache.
 */
public final class AppResult<T> {

    private int status;
    private String msg;
    private ArrayList<T> datas;

    public AppResult(int status, String msg, ArrayList<T> datas) {
        this.status = status;
        this.msg = msg;
        this.datas = datas;
    }

    public AppResult(int status, String msg) {
        this(status, msg, null);
    }

    // Each set bit in mask replaces the matching argument with its default value (null).
    public AppResult(int status, String msg, ArrayList<T> datas, int mask, DefaultConstructorMarker marker) {
        this(status, (mask & 2) != 0 ? null : msg, (mask & 4) != 0 ? null : datas);
    }

    public final int getStatus() {
        return status;
    }

    public final String getMsg() {
        return msg;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    public final ArrayList<T> getDatas() {
        return datas;
    }

    public final void setDatas(ArrayList<T> datas) {
        this.datas = datas;
    }

    public final boolean isResultOnlineOk() {
        return status == 200;
    }

    public final boolean isNotEmpty() {
        return datas != null && !datas.isEmpty();
    }

    public final T firstModel() {
        return isNotEmpty() ? datas.get(0) : null;
    }

    public final int getResultSize() {
        return datas == null ? 0 : datas.size();
    }
}
