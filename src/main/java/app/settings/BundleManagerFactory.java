/*
 * Provider that wraps the delegate's SettingsClient in a new BundleManager on each get().
 */
package app.settings;

import javax.inject.Provider;

public final class BundleManagerFactory {
    public static Provider<BundleManager> create(Provider<SettingsClient> client) {
        return () -> new BundleManager(client.get());
    }
}
