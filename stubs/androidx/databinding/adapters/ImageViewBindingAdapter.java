// Stand-in for androidx.databinding.adapters.ImageViewBindingAdapter of the data-binding
// adapters, which are not served.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Sets a bound drawable on an image view.
 */
public class ImageViewBindingAdapter {
    public static void setImageDrawable(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
