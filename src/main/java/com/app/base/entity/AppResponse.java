package com.app.base.entity;

/**
 * The state of a request: 0 loading, 1 done, 2 error (msg then holds the error text, if any).
 */
public final class AppResponse {

    private final int state;
    private final String msg;

    public AppResponse(int state, String msg) {
        this.state = state;
        this.msg = msg;
    }

    public final int getState() {
        return state;
    }

    public final String getMsg() {
        return msg;
    }
}
