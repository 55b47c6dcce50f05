/*
 * Supplies ReloadM3uBundleUseCase instances built from the M3U playlist service and the bundle
 * repository.
 */
package app.domain;

import app.billing.M3uService;
import local.BundleRepository;
import usecase.ReloadM3uBundleUseCase;

import javax.inject.Provider;

/**
 * Unscoped: every get() builds a new ReloadM3uBundleUseCase.
 */
public final class ReloadM3uBundleUseCaseFactory {
    public static Provider<ReloadM3uBundleUseCase> create(Provider<M3uService> m3uService, Provider<BundleRepository> database) {
        // Both providers are read on each call, so the scopes of the service and the repository
        // decide what instances share.
        return () -> new ReloadM3uBundleUseCase(m3uService.get(), database.get());
    }
}
