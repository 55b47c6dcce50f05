package usecase;

import com.app.data.model.AppVideoModel;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A video to mark (favorite true) or unmark as favourite.
 */
public final class FavoriteInput {
    private AppVideoModel video;
    private boolean favorite;

    public FavoriteInput(AppVideoModel video, boolean favorite) {
        this.video = video;
        this.favorite = favorite;
    }

    // Each set bit in mask replaces the matching argument with its default (null, false).
    public FavoriteInput(AppVideoModel video, boolean favorite, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : video, (mask & 2) == 0 && favorite);
    }

    public AppVideoModel getVideo() {
        return video;
    }

    public void setVideo(AppVideoModel video) {
        this.video = video;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
