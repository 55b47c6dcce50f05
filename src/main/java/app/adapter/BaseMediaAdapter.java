package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ads.AdManager;
import base.BaseRecyclerAdapter;
import com.app.data.model.BaseNativeAdModel;
import com.bravarix.live.free.R;

import java.util.ArrayList;

/**
 * Adapter whose list mixes content rows with native-ad rows. An item is an ad row when isAd says
 * so; ad rows get an AdViewHolder over the root native-ad layout.
 */
public abstract class BaseMediaAdapter<T> extends BaseRecyclerAdapter<T> {

    public static final int AD_VIEW_TYPE = 1;

    public BaseMediaAdapter(Context context, ArrayList<T> items, View view, AdManager adManager) {
        super(context, items, view, adManager);
    }

    public abstract boolean isAd(T model);

    public abstract void bindAd(T model, AdViewHolder holder);

    /**
     * Shows the ad label of a row that carries an ad. The ad stand-ins render nothing into the
     * row's frame.
     */
    public void bindNativeAd(BaseNativeAdModel nativeAd, AdViewHolder holder) {
        holder.getTitleView().setVisibility(nativeAd == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemViewType(int position) {
        return isAd(getItems().get(position)) ? AD_VIEW_TYPE : super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == AD_VIEW_TYPE) {
            return new AdViewHolder(LayoutInflater.from(getContext())
                    .inflate(R.layout.item_admob_root_native_ads, parent, false));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AdViewHolder) {
            bindAd(getItems().get(position), (AdViewHolder) holder);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }
}
