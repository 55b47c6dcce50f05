/*
 * Declares the app-wide component, marked @Singleton, which hands out activity-component builders
 * and exposes the application config and settings; its builder creates it from a Context.
 */
package app.injection;

import android.content.Context;

import remote.ApplicationConfig;
import app.settings.BundleManager;

import javax.inject.Singleton;

@Singleton
public interface AppComponent {
    ActivityComponent.ActivityComponentBuilder activityComponentBuilder();

    ApplicationConfig getApplicationConfig();

    BundleManager getSettings();

    interface AppComponentBuilder {
        AppComponent create(Context context);
    }
}
