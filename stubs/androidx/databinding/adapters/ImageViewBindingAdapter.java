package adapters;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Sets a bound drawable on an image view.
 */
public class DrawableBindingAdapter {
    public static void setImageDrawable(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
