package app.domain;

import cache.CacheManager;
import usecase.FavoriteUseCase;

import javax.inject.Provider;

/**
 * Unscoped: every get() builds a new FavoriteUseCase.
 */
public final class FavoriteUseCaseFactory {
    public static Provider<FavoriteUseCase> create(Provider<CacheManager> cache) {
        return () -> new FavoriteUseCase(cache.get());
    }
}
