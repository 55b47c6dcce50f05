/*
 * Supplies ValidatorUserCase instances built around a BundleValidator.
 */
package app.domain;

import app.ads.BundleValidator;
import usecase.ValidatorUserCase;

import javax.inject.Provider;

/**
 * Unscoped: every get() builds a new ValidatorUserCase.
 */
public final class GroupRepositoryFactory {
    public static Provider<ValidatorUserCase> create(Provider<BundleValidator> validator) {
        // validator.get() runs on each call, so its scope decides whether the validator is shared.
        return () -> new ValidatorUserCase(validator.get());
    }
}
