/*
 * Binds a genre row. setGenre stores the model and calls invalidateAll, which sets dirty and
 * requests a rebind; executeBindings then writes the name and, for a non-zero colour, the
 * background. The click handler reads the genre and the listener at click time, so either one may
 * change after construction.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.app.data.model.GenreModel;

import androidx.databinding.adapters.TextViewBindingAdapter;
import listener.ItemClickListener;

/**
 * Binds one genre row: slot 0 is the clickable root, tinted with the genre's colour, slot 1
 * (tag binding_1) the name. A click hands the genre to the listener.
 */
public class ItemGenreBindingImpl extends ItemGenreBinding {
    private boolean dirty;

    public ItemGenreBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects two slots from root, with no includes and no id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ItemGenreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[1]);
        // The binding tags are only needed while mapBindings finds the views, so they are cleared
        // once the slots are set.
        root.setTag(null);
        textName.setTag(null);
        root.setOnClickListener(v -> {
            if (mOnGenreClickListener != null) {
                mOnGenreClickListener.onItemClick(mGenre);
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setGenre(GenreModel genre) {
        mGenre = genre;
        invalidateAll();
    }

    @Override
    public void setOnGenreClickListener(ItemClickListener onGenreClickListener) {
        // There is no invalidateAll here, because the listener is read only on click and never in
        // executeBindings.
        mOnGenreClickListener = onGenreClickListener;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        // When no genre is set, null is written, which clears the name.
        TextViewBindingAdapter.setText(textName, mGenre != null ? mGenre.getName() : null);
        // A colour of 0 is skipped, so the background is left unchanged rather than set.
        if (mGenre != null && mGenre.getGenreColor() != 0) {
            getRoot().setBackgroundColor(mGenre.getGenreColor());
        }
    }
}
