package app.domain;

import remote.ApplicationConfig;
import usecase.UpdateUseCase;

import javax.inject.Provider;

/**
 * Unscoped: every get() builds a new UpdateUseCase.
 */
public final class ResetCacheRepositoryFactory {
    public static Provider<UpdateUseCase> create(Provider<ApplicationConfig> config) {
        return () -> new UpdateUseCase(config.get());
    }
}
