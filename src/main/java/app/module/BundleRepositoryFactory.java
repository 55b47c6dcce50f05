/*
 * Provider that builds a new BundleRepository over the context each time get() is called.
 */
package app.module;

import android.content.Context;

import local.BundleRepository;

import javax.inject.Provider;

public final class BundleRepositoryFactory {
    public static Provider<BundleRepository> create(DataModule module, Provider<Context> context) {
        return () -> new BundleRepository(context.get());
    }
}
