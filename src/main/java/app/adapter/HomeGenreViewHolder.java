/*
 * Wraps a home genre row's binding. It forces the row root to a caller-given width when the row is
 * attached and aligns the name to the trailing edge.
 */
package app.adapter;

import android.view.Gravity;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import base.BaseViewHolder;
import app.databinding.HomeGenreItemBinding;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class HomeGenreViewHolder extends BaseViewHolder {

    public final int itemWidth;

    public HomeGenreViewHolder(@NotNull ViewDataBinding dataBinding, int itemWidth) {
        super(dataBinding);
        Intrinsics.checkNotNullParameter(dataBinding, "dataBinding");
        this.itemWidth = itemWidth;
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // Only positive widths override the layout; 0 and the negative LayoutParams constants such
        // as MATCH_PARENT never reach this branch.
        if (itemWidth > 0) {
            ViewGroup.LayoutParams params = ((HomeGenreItemBinding) getBinding()).itemRoot.getLayoutParams();
            params.width = itemWidth;
            ((HomeGenreItemBinding) getBinding()).itemRoot.setLayoutParams(params);
        }
    }

    @Override
    public void setupGravity() {
        ((HomeGenreItemBinding) getBinding()).textName.setGravity(Gravity.END);
    }
}
