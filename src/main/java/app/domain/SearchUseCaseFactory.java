package app.domain;

import app.billing.BillingManager;
import usecase.M3uUserCase;

import javax.inject.Provider;

/**
 * Unscoped: every get() builds a new M3uUserCase.
 */
public final class SearchUseCaseFactory {
    public static Provider<M3uUserCase> create(Provider<BillingManager> m3uService) {
        return () -> new M3uUserCase(m3uService.get());
    }
}
