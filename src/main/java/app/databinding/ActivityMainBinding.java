/*
 * Binding base for the activity_main layout. It holds the drawer root, its navigation view and an
 * optional binding for the content section. Inflation goes through the data binding library, which
 * returns the concrete subclass registered for this layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bravarix.live.free.R;
import com.google.android.material.navigation.NavigationView;

public abstract class ActivityMainBinding extends ViewDataBinding {
    /**
     * May be null because the implementation only binds the content section when the content_main
     * view is present in the inflated tree.
     */
    @Nullable
    public final MainContentBinding contentMain;
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final NavigationView navigationView;

    public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MainContentBinding contentMain, DrawerLayout drawerLayout,
            NavigationView navigationView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentMain = contentMain;
        this.drawerLayout = drawerLayout;
        this.navigationView = navigationView;
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the process-wide default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToParent false, so the caller must set the returned root
        // as its content view.
        return (ActivityMainBinding)ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
    }
}
