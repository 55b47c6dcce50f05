/*
 * Binds EpisodeModel rows from item_app_episode and fills each episode's display date lazily.
 * bindViewHolder formats createdAt into strDate the first time a row with a blank strDate is shown
 * and writes it back onto the model. It then hands the model and the base adapter's click listener
 * to the binding, while EpisodeViewHolder handles trailing alignment.
 */
package app.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import base.BaseRecyclerAdapter;
import base.BaseViewHolder;
import com.app.data.model.EpisodeModel;
import com.bravarix.live.free.R;
import app.databinding.ItemEpisodeBinding;
import kotlin.jvm.internal.Intrinsics;
import util.DateFormatter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;

public final class EpisodeAdapter extends BaseRecyclerAdapter<EpisodeModel> {

    public EpisodeAdapter(@NotNull Context context, @Nullable ArrayList<EpisodeModel> arrayList) {
        super(context, arrayList, null, null, 12, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public int getLayoutId(int i) {
        return R.layout.item_app_episode;
    }

    @Override
    public BaseViewHolder createViewHolder(@NotNull ViewGroup parent, int i, @NotNull ViewDataBinding dataBinding) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(dataBinding, "dataBinding");
        return new EpisodeViewHolder(dataBinding);
    }

    @Override
    public void bindViewHolder(@NotNull BaseViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ArrayList<EpisodeModel> listModels = getItems();
        Intrinsics.checkNotNull(listModels);
        Object obj = listModels.get(i);
        Intrinsics.checkNotNullExpressionValue(obj, "listModels!![position]");
        EpisodeModel episodeModel = (EpisodeModel) obj;

        // The first branch runs when createdAt is null or strDate already has text; formatting
        // happens only for a non-null createdAt whose strDate is null or empty. Example: createdAt
        // set and strDate "" goes to the else branch, after which strDate is non-empty and every
        // later bind of that model takes the first branch.
        if (episodeModel.getCreatedAt() == null || (episodeModel.getStrDate() != null &&
                (episodeModel.getStrDate() == null ||
                        episodeModel.getStrDate().length() != 0))) {
            ((ItemEpisodeBinding) holder.getBinding()).setEpisode(episodeModel);
            ((ItemEpisodeBinding) holder.getBinding()).setOnEpisodeClickListener(getOnItemClickListener());
        } else {
            // The display date is built once from createdAt and cached on the model.
            DateFormatter dateFormatter = DateFormatter.INSTANCE;
            String createdAt = episodeModel.getCreatedAt();
            Intrinsics.checkNotNull(createdAt);
            // The pattern gives a short month name, a two-digit day and a four-digit year; the
            // result is stored on the model, so it survives recycling of the row.
            episodeModel.setStrDate(dateFormatter.formatDate(createdAt, "MMM dd, yyyy"));

            ((ItemEpisodeBinding) holder.getBinding()).setEpisode(episodeModel);
            ((ItemEpisodeBinding) holder.getBinding()).setOnEpisodeClickListener(getOnItemClickListener());
        }
    }
}
