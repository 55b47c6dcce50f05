/*
 * Holds the two views of a native-ad row, a frame container and a title text. Both are looked up
 * once when the holder is built, so SeriesAdapter.bindAd and VideoAdapter.bindAd can pass this
 * holder to bindNativeAd without searching the view tree again.
 */
package app.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravarix.live.free.R;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class AdViewHolder extends RecyclerView.ViewHolder {

    public FrameLayout layoutRoot;
    public TextView titleView;

    public final FrameLayout getLayoutRoot() {
        return layoutRoot;
    }

    public final TextView getTitleView() {
        return titleView;
    }

    public AdViewHolder(@NotNull View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");

        // Construction throws if the inflated view lacks either id or holds the wrong view type,
        // so any layout given to this holder must contain a FrameLayout layout_root_ads and a
        // TextView tv_title_ads.
        View rootView = view.findViewById(R.id.layout_root_ads);
        Intrinsics.checkNotNullExpressionValue(rootView, "view.findViewById(R.id.layout_root_ads)");
        layoutRoot = (FrameLayout) rootView;

        View titleTextView = view.findViewById(R.id.tv_title_ads);
        Intrinsics.checkNotNullExpressionValue(titleTextView, "view.findViewById(R.id.tv_title_ads)");
        titleView = (TextView) titleTextView;
    }
}
