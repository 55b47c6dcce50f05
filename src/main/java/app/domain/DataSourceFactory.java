package app.domain;

import cache.CacheManager;

import javax.inject.Provider;

/**
 * Unscoped: every get() builds a new DataSource.
 */
public final class DataSourceFactory {
    public static <T> Provider<DataSource<T>> create(Provider<CacheManager> cache) {
        return () -> new DataSource<>(cache.get());
    }
}
