package listener;

import android.view.View;

/**
 * The "more" button of a bundle row: it opens the bundle's actions menu next to the view.
 */
public interface OnBundleLongClickListener<T> {
    void onBundleLongClick(View view, T model);
}
