/*
 * Binds GenreModel rows from item_app_genre and gives each uncoloured genre a palette color. The
 * constructor loads the array_genres_colors integer array once. bindViewHolder fills a zero
 * genreColor from that palette by id and stores the choice on the model, so it is kept across
 * rebinds. It then passes the model and click listener to the binding.
 */
package app.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import base.BaseRecyclerAdapter;
import base.BaseViewHolder;
import com.app.data.model.GenreModel;
import com.bravarix.live.free.R;
import app.databinding.ItemGenreBinding;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;

public final class GenreAdapter extends BaseRecyclerAdapter<GenreModel> {

    /**
     * Palette read from resources at construction; colorCount is its length and never changes
     * afterwards.
     */
    public final int[] colors;
    public final int colorCount;

    public GenreAdapter(@NotNull Context context, @Nullable ArrayList<GenreModel> arrayList) {
        super(context, arrayList, null, null, 12, null);
        Intrinsics.checkNotNullParameter(context, "context");

        int[] intArray = context.getResources().getIntArray(R.array.array_genres_colors);
        Intrinsics.checkNotNullExpressionValue(intArray, "context.resources.getIntArray(R.array.array_genres_colors)");
        colors = intArray;
        colorCount = colors.length;
    }

    @Override
    public int getLayoutId(int i) {
        return R.layout.item_app_genre;
    }

    @Override
    public BaseViewHolder createViewHolder(@NotNull ViewGroup parent, int i, @NotNull ViewDataBinding dataBinding) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(dataBinding, "dataBinding");
        return new GenreViewHolder(dataBinding);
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
            // The index is id modulo palette size, so a given id always gets the same color: with
            // five colors, id 7 gives index 2. A genreColor of 0 counts as unset.
            genreModel.setGenreColor(colors[(int) (genreModel.getId() % colorCount)]);
        }

        ((ItemGenreBinding) holder.getBinding()).setGenre(genreModel);
        ((ItemGenreBinding) holder.getBinding()).setOnGenreClickListener(getOnItemClickListener());
    }
}
