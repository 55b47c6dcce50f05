/*
 * Binds a series list item. Setters store the series, art type and click listener, set one dirty
 * bit each and request a rebind. executeBindings later copies the series' date, name and artwork
 * into the item's views. The bits are 0x1 for series, 0x2 for art type, 0x4 for listener and 0x8
 * for full invalidation, combined into mask 0x9 for the texts and mask 0xb for the artwork. The
 * thumbnail's click handler reads the current series and listener at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickCallback;
import com.bravarix.live.free.R;
import image.ImageLoader;
import listener.ItemClickListener;
import androidx.appcompat.content.res.AppCompatResources;

public class SeriesItemBindingImpl extends SeriesItemBinding implements ClickCallback.ClickListener {

    public static final ViewDataBinding.IncludedLayouts includeLayout = null;
    /**
     * There is no id map: all four slots come from tagged views, and slot 0 is the root container.
     */
    public static final SparseIntArray viewIdMap = null;
    public long dirtyFlags = -1;
    public final android.view.View.OnClickListener clickListener;
    public SeriesItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includeLayout, viewIdMap));
    }
    public SeriesItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.thumbnail.setTag(null);
        this.container.setTag(null);
        this.dateText.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickCallback(this, 1);
        // Runs after the click wrapper exists, so the first pass, triggered by bit 0x8, attaches
        // the wrapper to the thumbnail.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits with 0x8, which every mask in executeBindings
                // includes. The next pass therefore refreshes all views and reattaches the click
                // handler.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable ids are the ones passed to notifyPropertyChanged by the setters
        if (1 == variableId) {
            setSeries((com.app.data.model.SeriesModel) variable);
        }
        else if (5 == variableId) {
            setArtType((java.lang.String) variable);
        }
        else if (3 == variableId) {
            setListener((ItemClickListener) variable);
        }
        else {
            // Unknown ids return false, telling the caller this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSeries(@Nullable com.app.data.model.SeriesModel Series) {
        this.series = Series;
        synchronized(this) {
            // Flags change under the lock because executeBindings reads and clears them under the
            // same lock.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable ItemClickListener Listener) {
        this.listener = Listener;
        synchronized(this) {
            // Bit 0x4 is in none of the masks in executeBindings, so a listener change updates no
            // view. The click handler reads the field when clicked.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setArtType(@Nullable java.lang.String ArtType) {
        this.artType = ArtType;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // series
        com.app.data.model.SeriesModel Series = this.series;
        // listener
        ItemClickListener Listener = this.listener;
        // listener != null
        boolean androidxDatabindingViewDataBindingSafeUnboxListener0 = false;



        // A click with no listener is dropped. The series passed on may be null.
        androidxDatabindingViewDataBindingSafeUnboxListener0 = (Listener) != (null);
        if (androidxDatabindingViewDataBindingSafeUnboxListener0) {
            Listener.onItemClick(Series);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // series.name
        java.lang.String seriesName = null;
        // series
        com.app.data.model.SeriesModel Series = this.series;
        // series.strDate
        java.lang.String seriesStrDate = null;
        java.lang.String seriesArtWorkArtType = null;
        java.lang.String artType = this.artType;
        // series != null
        boolean seriesJavaLangObjectNull = false;



        seriesJavaLangObjectNull = (Series) != (null);
        // For example, after setSeries alone the flags are 0x1. Both 0x1 & 0xb and 0x1 & 0x9 are
        // non-zero, so date, name and artwork are read. After setArtType alone the flags are 0x2,
        // which passes 0xb but not 0x9, so only the artwork is recomputed and the texts are left
        // as they were.
        if ((dirtyFlags & 0xbL) != 0) {
            if ((dirtyFlags & 0x9L) != 0 && seriesJavaLangObjectNull) {




                seriesStrDate = Series.getStrDate();
                seriesName = Series.getName();
            }
            if (seriesJavaLangObjectNull) {


                // The art type is forwarded as read, null included.
                seriesArtWorkArtType = Series.getArtWork(artType);
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only on full invalidation, so the handler is attached once per invalidateAll
            // rather than on each data change.
            this.thumbnail.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {



            AppCompatImageView imgView = thumbnail;
            // With a null series the artwork value stays null, and the loader is still called with
            // the ic_rect_video_default drawable.
            ImageLoader.loadImage(imgView , seriesArtWorkArtType






            , AppCompatResources.getDrawable(imgView.getContext(),R.drawable.ic_rect_video_default), null);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // With a null series both texts are set to null.
            TextViewBindingAdapter.setText(this.dateText, seriesStrDate);
            TextViewBindingAdapter.setText(this.nameText, seriesName);
        }
    }

}
