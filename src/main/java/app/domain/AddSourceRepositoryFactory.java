/*
 * Supplies AddUserCase instances built from the bundle repository and the settings.
 */
package app.domain;

import app.settings.BundleManager;
import local.BundleRepository;
import usecase.AddUserCase;

import javax.inject.Provider;

/**
 * Unscoped: every get() builds a new AddUserCase.
 */
public final class AddSourceRepositoryFactory {
    public static Provider<AddUserCase> create(Provider<BundleRepository> database, Provider<BundleManager> settings) {
        // Neither provider is read until get() is called, and both are read again on each call.
        return () -> new AddUserCase(database.get(), settings.get());
    }
}
