/*
 * Binds GenreModel rows from item_app_home_genre, like GenreAdapter, with an optional fixed row
 * width. The constructor's itemWidth goes to every HomeGenreViewHolder it creates, and the holder
 * applies it on attach. Genres with a zero color get a palette entry chosen by id, and the model
 * keeps it.
 */
package app.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import base.BaseRecyclerAdapter;
import base.BaseViewHolder;
import com.app.data.model.GenreModel;
import com.bravarix.live.free.R;
import app.databinding.HomeGenreItemBinding;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;

public final class HomeGenreAdapter extends BaseRecyclerAdapter<GenreModel> {

    public final int colors[];
    public final int colorCount;
    /**
     * Row width in pixels handed to each holder; 0 or less leaves the layout's own width.
     */
    public final int itemWidth;

    public HomeGenreAdapter(@NotNull Context context, @Nullable ArrayList<GenreModel> arrayList, int itemWidth) {
        super(context, arrayList, null, null, 12, null);
        Intrinsics.checkNotNullParameter(context, "context");

        this.itemWidth = itemWidth;

        // Read once per adapter rather than once per bind.
        int[] intArray = context.getResources().getIntArray(R.array.array_genres_colors);
        Intrinsics.checkNotNullExpressionValue(intArray, "context.resources.getIntArray(R.array.array_genres_colors)");
        colors = intArray;
        colorCount = colors.length;
    }

    @Override
    public int getLayoutId(int i) {
        return R.layout.item_app_home_genre;
    }

    @Override
    public BaseViewHolder createViewHolder(@NotNull ViewGroup parent, int i, @NotNull ViewDataBinding dataBinding) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(dataBinding, "dataBinding");
        return new HomeGenreViewHolder(dataBinding, itemWidth);
    }

    @Override
    public void bindViewHolder(@NotNull BaseViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ArrayList<GenreModel> listModels = getItems();
        Intrinsics.checkNotNull(listModels);
        Object obj = listModels.get(i);
        Intrinsics.checkNotNullExpressionValue(obj, "listModels!![position]");
        GenreModel genreModel = (GenreModel) obj;

        // Genres without a color get one picked from the palette by their id.
        if (genreModel.getGenreColor() == 0) {
            // id modulo palette size picks the color, e.g. id 12 with five colors uses index 2;
            // the result is written to the model, so later binds skip this step.
            genreModel.setGenreColor(colors[(int) (genreModel.getId() % colorCount)]);
        }

        ((HomeGenreItemBinding) holder.getBinding()).setGenre(genreModel);
        ((HomeGenreItemBinding) holder.getBinding()).setOnGenreClickListener(getOnItemClickListener());
    }
}
