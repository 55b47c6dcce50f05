/*
 * Binding base for the item_no_padding_toolbar layout, with no fields of its own. bind attaches a
 * binding to an existing toolbar view through the data binding library.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravarix.live.free.R;

public abstract class ToolbarBinding extends ViewDataBinding {

    public ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ToolbarBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects which binding class the library creates for the view.
        return (ToolbarBinding)ViewDataBinding.bind(component, view, R.layout.item_no_padding_toolbar);
    }
}
