/*
 * Shows BundleModel rows through data binding. The base adapter inflates item_app_bundle,
 * createViewHolder wraps the binding in a BundleViewHolder, and bindViewHolder pushes the model at
 * that position into the binding. It also passes the base adapter's click and long-click
 * listeners, which are read afresh on every bind.
 */
package app.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import base.BaseRecyclerAdapter;
import base.BaseViewHolder;
import com.app.data.model.BundleModel;
import com.bravarix.live.free.R;
import app.databinding.ItemBundleBinding;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;

public final class BundleAdapter extends BaseRecyclerAdapter<BundleModel> {

    public BundleAdapter(@NotNull Context context, @Nullable ArrayList<BundleModel> arrayList) {
        // 12 sets bits 4 and 8 of a defaults mask, marking the two null arguments after the list
        // as not supplied.
        super(context, arrayList, null, null, 12, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public int getLayoutId(int i) {
        return R.layout.item_app_bundle;
    }

    @Override
    public BaseViewHolder createViewHolder(@NotNull ViewGroup parent, int i, @NotNull ViewDataBinding dataBinding) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(dataBinding, "dataBinding");
        return new BundleViewHolder(dataBinding);
    }

    @Override
    public void bindViewHolder(@NotNull BaseViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ArrayList<BundleModel> listModels = getItems();
        // Throws when the adapter holds no list, so rows can only be bound once items exist, and i
        // must be a valid index into that list.
        Intrinsics.checkNotNull(listModels);
        Object obj = listModels.get(i);
        Intrinsics.checkNotNullExpressionValue(obj, "listModels!![position]");
        BundleModel bundleModel = (BundleModel) obj;

        ((ItemBundleBinding) holder.getBinding()).setBundle(bundleModel);
        ((ItemBundleBinding) holder.getBinding()).setOnBundleClickListener(getOnItemClickListener());
        ((ItemBundleBinding) holder.getBinding()).setOnBundleLongClickListener(getOnItemLongClickListener());
    }
}
