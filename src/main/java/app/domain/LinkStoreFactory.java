/*
 * Supplies ResetCacheUseCase instances built from the cache and the ApplicationConfig.
 */
package app.domain;

import cache.CacheManager;
import remote.ApplicationConfig;
import usecase.ResetCacheUseCase;

import javax.inject.Provider;

/**
 * Unscoped: every get() builds a new ResetCacheUseCase.
 */
public final class LinkStoreFactory {
    public static Provider<ResetCacheUseCase> create(Provider<CacheManager> cache, Provider<ApplicationConfig> config) {
        // Both providers are read on each call, so their scopes decide what instances share.
        return () -> new ResetCacheUseCase(cache.get(), config.get());
    }
}
