/*
 * Binding base for a list section with a header, a see-more control and a horizontal recycler
 * list. It stores views handed in by its subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.balysv.materialripple.MaterialRippleLayout;
import com.bravarix.live.free.libs.view.AppRecyclerView;

public abstract class SectionBinding extends ViewDataBinding {
    @Nullable
    public final AppCompatTextView headerTitle;
    @NonNull
    public final AppRecyclerView horizontalList;
    @NonNull
    public final AppCompatTextView seeMoreText;

    public SectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView btnSeeMore,
            AppRecyclerView horizontalRecyclerView, MaterialRippleLayout layoutSeeMore,
            AppCompatTextView tvTitleHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        // headerTitle receives the btnSeeMore argument and seeMoreText the tvTitleHeader argument,
        // so subclasses must pass views in this parameter order.
        this.headerTitle = btnSeeMore;
        this.horizontalList = horizontalRecyclerView;
        this.seeMoreText = tvTitleHeader;
    }
}
