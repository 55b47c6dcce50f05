package image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;

/**
 * Puts pictures into image views. Remote pictures go through Glide, with the placeholder shown
 * while loading and when the url is missing or fails.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static void setIcon(ImageView view, Drawable icon) {
        view.setImageDrawable(icon);
    }

    public static void loadImage(ImageView view, String url, Drawable placeholder,
                                 RequestListener<Drawable> listener) {
        Glide.with(view).load(url).placeholder(placeholder).error(placeholder).listener(listener).into(view);
    }
}
