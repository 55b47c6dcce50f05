/*
 * Binds AppVideoModel rows from item_app_video on top of BaseMediaAdapter. bindViewHolder fills a
 * missing genres text with the formatted creation date or the title_unknown string and writes it
 * onto the model. It then passes model, click listener and urlHost to the binding and installs a
 * new play-button handler. That handler calls onFavoriteClick. isAd and bindAd serve list entries
 * that carry a native ad.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import ads.AdManager;
import base.BaseViewHolder;
import com.app.data.model.AppVideoModel;
import com.bravarix.live.free.R;
import app.databinding.VideoItemBinding;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import listener.VideoFavoriteListener;
import util.DateFormatter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;

/**
 * Video adapter whose list can mix videos with native-ad items. Heart-icon taps are reported as
 * favorite changes.
 */
public final class VideoAdapter extends BaseMediaAdapter<AppVideoModel> {

    public final String urlHost;
    /**
     * Width handed to each VideoViewHolder for its info container; 0, the default, keeps the
     * layout width.
     */
    public final int itemWidth;
    /**
     * This listener is optional. While it is null, heart-icon taps do nothing.
     */
    public VideoFavoriteListener listener;

    /**
     * urlHost must be non-null; itemWidth of 0 or less leaves rows at their layout width.
     */
    public VideoAdapter(@NotNull Context context,
                        @Nullable ArrayList<AppVideoModel> arrayList,
                        @Nullable View rootView,
                        @Nullable AdManager adManager,
                        @NotNull String urlHost,
                        int itemWidth) {
        super(context, arrayList, rootView, adManager);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(urlHost, "urlHost");
        this.urlHost = urlHost;
        this.itemWidth = itemWidth;
    }

    // Applies the default values of the parameters whose bits are set in the mask.
    public VideoAdapter(Context context, ArrayList arrayList, View view,
                        AdManager adManager, String urlHost, int itemWidth, int mask, DefaultConstructorMarker marker) {
        // Bits 4, 8 and 32 replace view, adManager and itemWidth with null, null and 0; other
        // arguments pass through. Example: mask 44 (4 + 8 + 32) keeps only context, list and
        // urlHost.
        this(context, arrayList, (mask & 4) != 0 ? null : view, (mask & 8) != 0 ? null : adManager, urlHost, (mask & 32) != 0 ? 0 : itemWidth);
    }

    public final VideoFavoriteListener getListener() {
        return listener;
    }

    public final void setListener(VideoFavoriteListener videoFavoriteListener) {
        listener = videoFavoriteListener;
    }

    @Override
    public int getLayoutId(int i) {
        return R.layout.item_app_video;
    }

    @Override
    public BaseViewHolder createViewHolder(@NotNull ViewGroup parent, int i, @NotNull ViewDataBinding dataBinding) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(dataBinding, "dataBinding");
        // Every holder from this adapter gets the same width.
        return new VideoViewHolder(dataBinding, itemWidth);
    }

    @Override
    public void bindViewHolder(@NotNull BaseViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ArrayList<AppVideoModel> listModels = getItems();

        Intrinsics.checkNotNull(listModels);
        Object obj = listModels.get(i);
        Intrinsics.checkNotNullExpressionValue(obj, "listModels!![position]");
        // The heart-icon handler set below captures this model. Rebinding replaces the handler, so
        // a recycled row acts on the model it now shows.
        AppVideoModel videoModel = (AppVideoModel) obj;

        // Without genres, the subtitle shows the creation date instead, or "unknown".
        if (videoModel.getGenres() == null || (videoModel.getGenres() != null && videoModel.getGenres().length() == 0)) {

            // A non-empty createdAt yields a formatted date; a null or empty one yields the
            // localized title_unknown string.
            videoModel.setGenres(
                    videoModel.getCreatedAt() != null && videoModel.getCreatedAt().length() > 0 ?
                            DateFormatter.INSTANCE.formatDate(videoModel.getCreatedAt(), "MMM dd, yyyy")
                            :
                            getContext().getString(R.string.title_unknown)
            );
        }

        ((VideoItemBinding) holder.getBinding()).setVideo(getItems().get(i));
        ((VideoItemBinding) holder.getBinding()).setListener(getOnItemClickListener());
        ((VideoItemBinding) holder.getBinding()).setArtType(urlHost);

        ((VideoItemBinding) holder.getBinding()).playButton.setOnClickListener(view
                -> onFavoriteClick(VideoAdapter.this, videoModel, view));
    }

    /**
     * Asks the listener for the opposite of the model's current favorite flag (false becomes true,
     * true becomes false). This method never changes the model itself, so isFavorite stays as it
     * was until something else updates it.
     */
    public static final void onFavoriteClick(@NotNull VideoAdapter adapter, @NotNull AppVideoModel model, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(model, "$model");

        if (adapter.getListener() != null) {
            adapter.getListener().onFavoriteChanged(model, !model.isFavorite());
        }
    }

    @Override
    public boolean isAd(@Nullable AppVideoModel appVideoModel) {
        // A null model counts as not an ad.
        return (appVideoModel == null ? null : appVideoModel.getNativeAd()) != null;
    }

    @Override
    public void bindAd(@NotNull AppVideoModel appVideoModel, @NotNull AdViewHolder adViewHolder) {
        Intrinsics.checkNotNullParameter(appVideoModel, "model");
        Intrinsics.checkNotNullParameter(adViewHolder, "holder");
        // The model's native ad goes to bindNativeAd as is, so this is meant for items that isAd
        // accepts.
        bindNativeAd(appVideoModel.getNativeAd(), adViewHolder);
    }
}
