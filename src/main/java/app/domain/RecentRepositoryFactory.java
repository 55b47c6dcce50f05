package app.domain;

import local.BundleRepository;
import usecase.AddM3uUserCase;

import javax.inject.Provider;

/**
 * Unscoped: every get() builds a new AddM3uUserCase.
 */
public final class RecentRepositoryFactory {
    public static Provider<AddM3uUserCase> create(Provider<BundleRepository> database) {
        return () -> new AddM3uUserCase(database.get());
    }
}
