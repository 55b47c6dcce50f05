package app.inject;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Provider that always returns the given instance.
 */
public final class InstanceProvider {
    public static <T> Provider<T> of(T instance) {
        return InstanceFactory.create(instance);
    }
}
