package usecase;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Input of UpdateUseCase: the video whose views go up, and by how many.
 */
public final class ViewCountRequest {
    private long videoId;
    private final int count;

    // Bits 1 and 2 of mask leave videoId and count at their defaults, 0 and 1.
    public ViewCountRequest(long videoId, int count, int mask, DefaultConstructorMarker marker) {
        this.videoId = (mask & 1) != 0 ? 0L : videoId;
        this.count = (mask & 2) != 0 ? 1 : count;
    }

    public final long getVideoId() {
        return videoId;
    }

    public final void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public final int getCount() {
        return count;
    }
}
