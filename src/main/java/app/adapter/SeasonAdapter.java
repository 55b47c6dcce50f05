/*
 * Binds SeasonModel rows from item_app_season and fills each season's display date lazily.
 * bindViewHolder formats createdAt into strDate the first time a row with a blank strDate is shown
 * and stores it on the model. It then passes the model and the base adapter's click listener to
 * the binding, while SeasonViewHolder handles trailing alignment.
 */
package app.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import base.BaseRecyclerAdapter;
import base.BaseViewHolder;
import com.app.data.model.SeasonModel;
import com.bravarix.live.free.R;
import app.databinding.SeasonItemBinding;
import kotlin.jvm.internal.Intrinsics;
import util.DateFormatter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;

public final class SeasonAdapter extends BaseRecyclerAdapter<SeasonModel> {

    public SeasonAdapter(@NotNull Context context, @Nullable ArrayList<SeasonModel> arrayList) {
        super(context, arrayList, null, null, 12, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public int getLayoutId(int i) {
        return R.layout.item_app_season;
    }

    @Override
    public BaseViewHolder createViewHolder(@NotNull ViewGroup parent, int i, @NotNull ViewDataBinding dataBinding) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(dataBinding, "dataBinding");
        return new SeasonViewHolder(dataBinding);
    }

    @Override
    public void bindViewHolder(@NotNull BaseViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ArrayList<SeasonModel> listModels = getItems();
        Intrinsics.checkNotNull(listModels);
        Object obj = listModels.get(i);
        Intrinsics.checkNotNullExpressionValue(obj, "listModels!![position]");
        SeasonModel seasonModel = (SeasonModel) obj;

        // Formatting runs only for a non-null createdAt whose strDate is null or empty; a null
        // createdAt or a strDate with text binds the model as it is. Example: strDate null with
        // createdAt set takes the else branch once, and after that strDate has text.
        if (seasonModel.getCreatedAt() == null || (seasonModel.getStrDate() != null &&
                (seasonModel.getStrDate() == null ||
                        seasonModel.getStrDate().length() != 0))) {
            ((SeasonItemBinding) holder.getBinding()).setSeason(seasonModel);
            ((SeasonItemBinding) holder.getBinding()).setOnSeasonClickListener(getOnItemClickListener());
        } else {
            // The display date is built once from createdAt and cached on the model.
            DateFormatter dateFormatter = DateFormatter.INSTANCE;
            String createdAt = seasonModel.getCreatedAt();
            Intrinsics.checkNotNull(createdAt);
            // Short month, two-digit day and four-digit year; the formatted text stays on the
            // model for later binds.
            seasonModel.setStrDate(dateFormatter.formatDate(createdAt, "MMM dd, yyyy"));

            ((SeasonItemBinding) holder.getBinding()).setSeason(seasonModel);
            ((SeasonItemBinding) holder.getBinding()).setOnSeasonClickListener(getOnItemClickListener());
        }
    }
}
