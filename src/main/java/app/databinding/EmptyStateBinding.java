/*
 * Binding base for an empty-state view that holds a title text and a secondary info text. It only
 * stores the two views handed in by its subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class EmptyStateBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView subInfoEmpty;
    @NonNull
    public final AppCompatTextView titleEmpty;

    public EmptyStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView subInfoEmpty, AppCompatTextView titleEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subInfoEmpty = subInfoEmpty;
        this.titleEmpty = titleEmpty;
    }
}
