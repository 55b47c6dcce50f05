package listener;

import com.app.data.model.AppVideoModel;

/**
 * A favourite toggle on a video row; favorite is the requested state.
 */
public interface VideoFavoriteListener {
    void onFavoriteChanged(AppVideoModel model, boolean favorite);
}
