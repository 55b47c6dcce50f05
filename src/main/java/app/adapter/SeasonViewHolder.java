/*
 * Wraps a season row's binding; setupGravity aligns the name and date texts to the trailing edge,
 * and nothing else is added to BaseViewHolder.
 */
package app.adapter;

import android.view.Gravity;

import androidx.databinding.ViewDataBinding;

import base.BaseViewHolder;
import app.databinding.SeasonItemBinding;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SeasonViewHolder extends BaseViewHolder {

    public SeasonViewHolder(@NotNull ViewDataBinding dataBinding) {
        super(dataBinding);
        Intrinsics.checkNotNullParameter(dataBinding, "dataBinding");
    }

    @Override
    public void setupGravity() {
        ((SeasonItemBinding) getBinding()).textName.setGravity(Gravity.END);
        ((SeasonItemBinding) getBinding()).textDate.setGravity(Gravity.END);
    }
}
