/*
 * Resolves a requested view model class to its registered provider and returns what that provider
 * yields, cast to the requested type.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Provider;

/**
 * Creates each view model from the provider registered under its class.
 */
public final class ViewModelProviderFactory implements ViewModelProvider.Factory {
    public final Map<Class<? extends ViewModel>, Provider<ViewModel>> providers;

    public ViewModelProviderFactory(Map<Class<? extends ViewModel>, Provider<ViewModel>> providers) {
        this.providers = providers;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // The lookup uses the exact class as its key, so a subclass of a registered class finds no
        // entry and ends in the exception below.
        Provider<ViewModel> provider = providers.get(modelClass);
        if (provider == null) {
            throw new IllegalArgumentException("unknown view model class " + modelClass);
        }
        return (T) provider.get();
    }
}
