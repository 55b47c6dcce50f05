package com.bravarix.live.free;

import android.app.Application;

import app.injection.AppComponent;
import app.injection.AppComponentImpl;

/**
 * Builds the app-wide object graph once, when the application starts.
 */
public class IPTVProsApplication extends Application {
    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        appComponent = AppComponentImpl.newBuilder().create(this);
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }
}
