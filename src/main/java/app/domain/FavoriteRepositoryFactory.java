/*
 * Supplies ResolveLinkUseCase instances built from the ApplicationConfig.
 */
package app.domain;

import remote.ApplicationConfig;
import usecase.ResolveLinkUseCase;

import javax.inject.Provider;

/**
 * Unscoped: every get() builds a new ResolveLinkUseCase.
 */
public final class FavoriteRepositoryFactory {
    public static Provider<ResolveLinkUseCase> create(Provider<ApplicationConfig> config) {
        // config.get() runs on each call, so its scope decides whether the config is shared.
        return () -> new ResolveLinkUseCase(config.get());
    }
}
