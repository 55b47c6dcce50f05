/*
 * Binds SeriesModel rows from item_app_series on top of BaseMediaAdapter, whose list can also hold
 * native-ad entries. isAd treats an item as an ad when it carries a native ad, and bindAd forwards
 * that ad with an AdViewHolder to bindNativeAd. bindViewHolder handles series rows: it caches a
 * formatted date on the model, then passes the model, urlHost and click listener to the binding.
 * itemWidth reaches each SeriesViewHolder, which sizes its thumbnail with it.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import ads.AdManager;
import base.BaseViewHolder;
import com.app.data.model.SeriesModel;
import com.bravarix.live.free.R;
import app.databinding.SeriesItemBinding;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import util.DateFormatter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;

public final class SeriesAdapter extends BaseMediaAdapter<SeriesModel> {

    /**
     * Passed unchanged into every series binding; the adapter does nothing else with it.
     */
    public final String urlHost;
    public final int itemWidth;

    @Override
    public int getLayoutId(int i) {
        return R.layout.item_app_series;
    }

    public SeriesAdapter(@NotNull Context context, @Nullable ArrayList<SeriesModel> arrayList, @Nullable View view, @Nullable AdManager adManager, @NotNull String urlHost, int itemWidth) {
        super(context, arrayList, view, adManager);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(urlHost, "urlHost");
        this.urlHost = urlHost;
        this.itemWidth = itemWidth;
    }

    // Applies the default values of the parameters whose bits are set in the mask.
    public SeriesAdapter(Context context, ArrayList arrayList, View view, AdManager adManager, String urlHost, int itemWidth, int mask, DefaultConstructorMarker marker) {
        // Bits 4, 8 and 32 replace view, adManager and itemWidth with null, null and 0; context,
        // list and urlHost always pass through. Example: mask 36 (4 + 32) gives a null view and
        // width 0 but keeps adManager.
        this(context, arrayList, (mask & 4) != 0 ? null : view, (mask & 8) != 0 ? null : adManager, urlHost, (mask & 32) != 0 ? 0 : itemWidth);
    }

    @Override
    public BaseViewHolder createViewHolder(@NotNull ViewGroup viewGroup, int i,
                                           @NotNull ViewDataBinding viewDataBinding) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Intrinsics.checkNotNullParameter(viewDataBinding, "dataBinding");
        return new SeriesViewHolder(viewDataBinding, itemWidth);
    }

    @Override
    public void bindViewHolder(@NotNull BaseViewHolder baseViewHolder, int i) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        ArrayList<SeriesModel> items = getItems();
        Intrinsics.checkNotNull(items);
        Object obj = items.get(i);
        Intrinsics.checkNotNullExpressionValue(obj, "listModels!![position]");
        SeriesModel seriesModel = (SeriesModel) obj;

        // The display date is built once from createdAt and cached on the model.
        if (!(seriesModel.getCreatedAt() == null || (seriesModel.getStrDate() != null && (seriesModel.getStrDate() == null || seriesModel.getStrDate().length() != 0)))) {
            DateFormatter dateFormatter = DateFormatter.INSTANCE;
            String createdAt = seriesModel.getCreatedAt();
            Intrinsics.checkNotNull(createdAt);
            seriesModel.setStrDate(dateFormatter.formatDate(createdAt, "MMM dd, yyyy"));
        }
        ((SeriesItemBinding) baseViewHolder.getBinding()).setSeries(getItems().get(i));
        ((SeriesItemBinding) baseViewHolder.getBinding()).setUrlHost(urlHost);
        ((SeriesItemBinding) baseViewHolder.getBinding()).setOnSeriesClickListener(getOnItemClickListener());
    }

    @Override
    public boolean isAd(@Nullable SeriesModel seriesModel) {
        // A null model counts as not an ad.
        return (seriesModel == null ? null : seriesModel.getNativeAd()) != null;
    }

    @Override
    public void bindAd(@NotNull SeriesModel seriesModel, @NotNull AdViewHolder adViewHolder) {
        Intrinsics.checkNotNullParameter(seriesModel, "model");
        Intrinsics.checkNotNullParameter(adViewHolder, "holder");
        bindNativeAd(seriesModel.getNativeAd(), adViewHolder);
    }
}
