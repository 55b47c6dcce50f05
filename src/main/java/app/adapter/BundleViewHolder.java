/*
 * Wraps a bundle row's binding and, in setupGravity, aligns the name text to the trailing edge;
 * nothing else is added to BaseViewHolder.
 */
package app.adapter;

import android.view.Gravity;

import androidx.databinding.ViewDataBinding;

import base.BaseViewHolder;
import app.databinding.ItemBundleBinding;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class BundleViewHolder extends BaseViewHolder {

    public BundleViewHolder(@NotNull ViewDataBinding dataBinding) {
        super(dataBinding);
        Intrinsics.checkNotNullParameter(dataBinding, "dataBinding");
    }

    @Override
    public void setupGravity() {
        ((ItemBundleBinding) getBinding()).textName.setGravity(Gravity.END);
    }
}
