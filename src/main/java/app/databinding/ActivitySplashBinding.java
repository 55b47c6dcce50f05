/*
 * Binding base for the activity_splash layout that exposes its root container and a circular
 * progress bar. The inflate methods go through the data binding library, which builds the subclass
 * registered for the layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravarix.live.free.R;
import com.bravarix.live.free.libs.view.CircularProgressBar;

public abstract class ActivitySplashBinding extends ViewDataBinding {
    @NonNull
    public final CircularProgressBar progressBar;
    @NonNull
    public final RelativeLayout root;

    public ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView imgView, RelativeLayout root, CircularProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.root = root;
    }
    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the process-wide default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToParent false, so the caller attaches the returned root
        // itself.
        return (ActivitySplashBinding)ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, null, false, component);
    }
}
