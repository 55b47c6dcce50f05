/*
 * Wraps a video row's binding. On attach it selects the subtitle and title texts and, for a
 * positive itemWidth, resizes the info container; setupGravity aligns both texts to the trailing
 * edge.
 */
package app.adapter;

import android.view.Gravity;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import base.BaseViewHolder;
import app.databinding.VideoItemBinding;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class VideoViewHolder extends BaseViewHolder {

    public final int itemWidth;

    public VideoViewHolder(@NotNull ViewDataBinding dataBinding, int itemWidth) {
        super(dataBinding);
        Intrinsics.checkNotNullParameter(dataBinding, "dataBinding");
        this.itemWidth = itemWidth;
    }

    @Override
    public void onAttach() {
        // After the base attach work, both texts are selected below, which lets each scroll when
        // its layout uses marquee ellipsizing.
        super.onAttach();

        ((VideoItemBinding) getBinding()).subtitleText.setSelected(true);
        ((VideoItemBinding) getBinding()).titleText.setSelected(true);

        // Only a positive width resizes the info container; 0, VideoAdapter's default width, keeps
        // the layout's width.
        if (itemWidth > 0) {
            ViewGroup.LayoutParams params = ((VideoItemBinding) getBinding()).infoContainer.getLayoutParams();
            params.width = itemWidth;
            ((VideoItemBinding) getBinding()).infoContainer.setLayoutParams(params);
        }
    }

    @Override
    public void setupGravity() {
        ((VideoItemBinding) getBinding()).subtitleText.setGravity(Gravity.END);
        ((VideoItemBinding) getBinding()).titleText.setGravity(Gravity.END);
    }
}
