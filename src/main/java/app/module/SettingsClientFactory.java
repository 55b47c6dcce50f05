/*
 * Provider that opens a new SettingsClient over the context each time get() is called, not just
 * once.
 */
package app.module;

import android.content.Context;

import app.settings.SettingsClient;

import javax.inject.Provider;

public final class SettingsClientFactory {
    public static Provider<SettingsClient> create(AppModule module, Provider<Context> context) {
        return () -> new SettingsClient(context.get());
    }
}
