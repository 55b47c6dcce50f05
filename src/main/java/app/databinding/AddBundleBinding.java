/*
 * Binding base for the activity_add_bundle layout. It exposes two text inputs, the add button
 * container, an ads container and the included toolbar binding. The layout is inflated through the
 * data binding library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravarix.live.free.R;

public abstract class AddBundleBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout btnAdd;
    @NonNull
    public final AppCompatEditText edName;
    @NonNull
    public final AppCompatEditText edUri;
    @NonNull
    public final RelativeLayout layoutAds;
    /**
     * Binding of the included toolbar layout. The implementation makes this binding its container,
     * so the toolbar is invalidated and executed together with this one.
     */
    @NonNull
    public final ToolbarBinding toolbarBinding;

    public AddBundleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout btnAdd, AppCompatEditText edName, AppCompatEditText edUri, RelativeLayout layoutAds,
            ToolbarBinding toolbarBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAdd = btnAdd;
        this.edName = edName;
        this.edUri = edUri;
        this.layoutAds = layoutAds;
        this.toolbarBinding = toolbarBinding;
    }
    @NonNull
    public static AddBundleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AddBundleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached from any parent. The result is the subclass the library maps to
        // activity_add_bundle.
        return (AddBundleBinding)ViewDataBinding.<AddBundleBinding>inflateInternal(inflater, R.layout.activity_add_bundle, null, false, component);
    }
}
