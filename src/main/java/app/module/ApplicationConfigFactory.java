/*
 * Builds a provider that makes a new ApplicationConfig on each get() from the context, signature
 * service and settings manager, which are resolved only at that call.
 */
package app.module;

import android.content.Context;

import app.settings.BundleManager;
import app.signature.SignatureService;
import remote.ApplicationConfig;

import javax.inject.Provider;

public final class ApplicationConfigFactory {
    public static Provider<ApplicationConfig> create(DataModule module, Provider<Context> context,
            Provider<SignatureService> service, Provider<BundleManager> settings) {
        return () -> new ApplicationConfig(context.get(), service.get(), settings.get());
    }
}
