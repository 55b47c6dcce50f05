package app.inject;

import dagger.internal.Preconditions;

/**
 * Null checks of the component builders.
 */
public final class Checks {
    public static <T> T requireNonNull(T reference) {
        return Preconditions.checkNotNull(reference);
    }

    // Throws IllegalStateException "<class> must be set" when the builder value is missing.
    public static <T> void requireSet(T reference, Class<T> cls) {
        Preconditions.checkBuilderRequirement(reference, cls);
    }
}
