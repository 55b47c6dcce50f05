package com.bravarix.live.free.libs.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView with the three layouts the screens use: a vertical list, a grid with a divider
 * drawn between cells, and a horizontal row.
 */
public final class AppRecyclerView extends RecyclerView {

    public AppRecyclerView(Context context) {
        super(context);
    }

    public AppRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Vertical list.
     */
    public void applyDefaults() {
        setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Grid of spanCount columns. The divider, when given, separates both rows and columns.
     */
    public void setupGrid(int spanCount, Drawable divider) {
        setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        if (divider != null) {
            for (int orientation : new int[]{DividerItemDecoration.HORIZONTAL, DividerItemDecoration.VERTICAL}) {
                DividerItemDecoration decoration = new DividerItemDecoration(getContext(), orientation);
                decoration.setDrawable(divider);
                addItemDecoration(decoration);
            }
        }
    }

    /**
     * Horizontal row without an adapter.
     */
    public void reset() {
        setAdapter(null);
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    }
}
