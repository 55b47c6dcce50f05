/*
 * Wraps a series row's binding. On attach it selects the title text and, for a positive itemWidth,
 * resizes the thumbnail; setupGravity aligns title and subtitle to the trailing edge.
 */
package app.adapter;

import android.view.Gravity;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import base.BaseViewHolder;
import app.databinding.SeriesItemBinding;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SeriesViewHolder extends BaseViewHolder {

    public final int itemWidth;

    public SeriesViewHolder(@NotNull ViewDataBinding dataBinding, int itemWidth) {
        super(dataBinding);
        Intrinsics.checkNotNullParameter(dataBinding, "dataBinding");
        this.itemWidth = itemWidth;
    }

    @Override
    public void onAttach() {
        // After the base attach work, the title is selected below, which lets it scroll when its
        // layout uses marquee ellipsizing.
        super.onAttach();
        ((SeriesItemBinding) getBinding()).titleText.setSelected(true);
        if (this.itemWidth > 0) {
            ViewGroup.LayoutParams layoutParams = ((SeriesItemBinding) getBinding()).thumbnail.getLayoutParams();
            // Only the thumbnail width changes; its height stays as the layout set it.
            layoutParams.width = this.itemWidth;
            ((SeriesItemBinding) getBinding()).thumbnail.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void setupGravity() {
        ((SeriesItemBinding) getBinding()).titleText.setGravity(Gravity.END);
        ((SeriesItemBinding) getBinding()).subtitleText.setGravity(Gravity.END);
    }
}
