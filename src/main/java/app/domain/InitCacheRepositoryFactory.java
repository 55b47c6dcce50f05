/*
 * Supplies InitCacheUserCase instances built from the cache, the settings and the bundle
 * repository.
 */
package app.domain;

import app.settings.BundleManager;
import cache.CacheManager;
import local.BundleRepository;
import usecase.InitCacheUserCase;

import javax.inject.Provider;

/**
 * Unscoped: every get() builds a new InitCacheUserCase.
 */
public final class InitCacheRepositoryFactory {
    public static Provider<InitCacheUserCase> create(Provider<CacheManager> cache, Provider<BundleManager> settings,
            Provider<BundleRepository> database) {
        // The three providers are read on each call, in the order the constructor takes them.
        return () -> new InitCacheUserCase(cache.get(), settings.get(), database.get());
    }
}
