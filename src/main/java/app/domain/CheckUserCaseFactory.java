package app.domain;

import local.BundleRepository;
import usecase.CheckUserCase;

import javax.inject.Provider;

/**
 * Unscoped: every get() builds a new CheckUserCase.
 */
public final class CheckUserCaseFactory {
    public static Provider<CheckUserCase> create(Provider<BundleRepository> database) {
        return () -> new CheckUserCase(database.get());
    }
}
