package app.domain;

import local.BundleRepository;
import usecase.GroupUseCase;

import javax.inject.Provider;

/**
 * Unscoped: every get() builds a new GroupUseCase.
 */
public final class LinkRepositoryFactory {
    public static Provider<GroupUseCase> create(Provider<BundleRepository> database) {
        return () -> new GroupUseCase(database.get());
    }
}
