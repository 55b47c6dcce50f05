/*
 * Wraps an episode row's binding; setupGravity aligns both the name and the date text to the
 * trailing edge, and nothing else is added to BaseViewHolder.
 */
package app.adapter;

import android.view.Gravity;

import androidx.databinding.ViewDataBinding;

import base.BaseViewHolder;
import app.databinding.ItemEpisodeBinding;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class EpisodeViewHolder extends BaseViewHolder {

    public EpisodeViewHolder(@NotNull ViewDataBinding dataBinding) {
        super(dataBinding);
        Intrinsics.checkNotNullParameter(dataBinding, "dataBinding");
    }

    @Override
    public void setupGravity() {
        ((ItemEpisodeBinding) getBinding()).textName.setGravity(Gravity.END);
        ((ItemEpisodeBinding) getBinding()).textDate.setGravity(Gravity.END);
    }
}
