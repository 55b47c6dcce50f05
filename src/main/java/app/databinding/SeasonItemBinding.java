/*
 * Binds a season row and keeps its own state. setSeason stores the model and calls invalidateAll,
 * which sets dirty and requests a rebind; executeBindings then clears dirty and writes the name
 * and the date, or null to both when no season is set. The click handler reads season and listener
 * when the row is clicked, so the listener can be set at any time, and setting it causes no
 * rebind.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.app.data.model.SeasonModel;

import androidx.databinding.adapters.TextViewBindingAdapter;
import listener.ItemClickListener;

/**
 * Binds one season row: slot 0 is the clickable root, slots 1 and 2 (tags binding_1, binding_2)
 * the name and the date. A click hands the season to the listener.
 */
public class SeasonItemBinding extends androidx.databinding.ViewDataBinding {
    public final AppCompatTextView textName;
    public final AppCompatTextView textDate;
    private SeasonModel season;
    private ItemClickListener listener;
    private boolean dirty;

    public SeasonItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings finds three slots through their binding tags: the root and the two text
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private SeasonItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, so only setSeason and
        // invalidateAll lead to a rebind.
        super(bindingComponent, root, 0);
        textName = (AppCompatTextView) bindings[1];
        textDate = (AppCompatTextView) bindings[2];
        root.setTag(null);
        textName.setTag(null);
        textDate.setTag(null);
        root.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(season);
            }
        });
        setRootTag(root);
        // This schedules the first bind, which writes null to both texts until setSeason supplies
        // a season.
        invalidateAll();
    }

    public void setSeason(SeasonModel season) {
        this.season = season;
        invalidateAll();
    }

    public void setOnSeasonClickListener(ItemClickListener listener) {
        // This triggers no rebind, because executeBindings never reads the listener.
        this.listener = listener;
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
        // dirty is cleared before the texts are written, so hasPendingBindings turns false as soon
        // as the bind starts.
        dirty = false;
        TextViewBindingAdapter.setText(textName, season != null ? season.getName() : null);
        TextViewBindingAdapter.setText(textDate, season != null ? season.getStrDate() : null);
    }
}
