/*
 * Supplies DeleteBundleUseCase instances built from the bundle repository.
 */
package app.domain;

import local.BundleRepository;
import usecase.DeleteBundleUseCase;

import javax.inject.Provider;

/**
 * Unscoped: every get() builds a new DeleteBundleUseCase.
 */
public final class DeleteBundleUseCaseFactory {
    public static Provider<DeleteBundleUseCase> create(Provider<BundleRepository> database) {
        // database.get() runs on each call, so its scope decides whether repositories are shared.
        return () -> new DeleteBundleUseCase(database.get());
    }
}
