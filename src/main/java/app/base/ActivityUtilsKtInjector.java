/*
 * Each method forwards one dependency to the setter Kotlin generates for the matching var property
 * of BaseActivity, so Java injection code can fill the fields. BaseActivity reads them from
 * initViews on, so they must be set before onCreate runs its hooks.
 */
package app.base;

import app.ads.BaseActivity;
import app.dialog.DialogManager;
import app.injection.ActivityComponent;
import app.presentation.media.LinkViewModel;
import app.settings.BundleManager;
import app.viewmodel.ViewModelProviderFactory;

/**
 * Sets the injected fields of the base activity.
 */
public final class ActivityUtilsKtInjector {
    public static void injectComponent(BaseActivity<?> instance, ActivityComponent component) {
        instance.setActivityComponent(component);
    }

    /**
     * linkViewModel is the one nullable property, so null is a valid value here; the other four
     * properties are declared non-null.
     */
    public static void injectLinkViewModel(BaseActivity<?> instance, LinkViewModel linkViewModel) {
        instance.setLinkViewModel(linkViewModel);
    }

    public static void injectViewModelFactory(BaseActivity<?> instance, ViewModelProviderFactory viewModelFactory) {
        instance.setViewModelFactory(viewModelFactory);
    }

    public static void injectDialogManager(BaseActivity<?> instance, DialogManager dialogManager) {
        instance.setDialogManager(dialogManager);
    }

    public static void injectBundleManager(BaseActivity<?> instance, BundleManager bundleManager) {
        instance.setBundleManager(bundleManager);
    }
}
