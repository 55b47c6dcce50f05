package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Genre tile of the home screen: the genre row binding, with the root exposed as itemRoot so the
 * holder can set its width.
 */
public class HomeGenreItemBinding extends ItemGenreBindingImpl {
    public final View itemRoot;

    public HomeGenreItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        itemRoot = root;
    }
}
