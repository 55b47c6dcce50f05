package app.domain;

import app.billing.M3uService;
import usecase.M3uUserCase;

import javax.inject.Provider;

/**
 * Unscoped: every get() builds a new M3uUserCase.
 */
public final class M3uUserCaseFactory {
    public static Provider<M3uUserCase> create(Provider<M3uService> m3uService) {
        return () -> new M3uUserCase(m3uService.get());
    }
}
