/*
 * Binding base for a video list item. It stores a play button, a thumbnail, an info container and
 * two texts, and declares setters for the video, art type and click listener. The set values sit
 * in the public fields below for the subclass to read during binding and on clicks.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.app.data.model.AppVideoModel;
import listener.ItemClickListener;

public abstract class VideoItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView playButton;
    @NonNull
    public final LinearLayout infoContainer;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final AppCompatImageView thumbnail;
    @NonNull
    public final AppCompatTextView titleText;

    public VideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView playButton, AppCompatImageView thumbnail, RelativeLayout layoutImg,
            LinearLayout infoContainer, AppCompatTextView titleText, AppCompatTextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playButton = playButton;
        this.infoContainer = infoContainer;
        this.subtitleText = subtitleText;
        this.thumbnail = thumbnail;
        this.titleText = titleText;
    }
    public abstract void setVideo(@Nullable AppVideoModel Video);
    public abstract void setListener(@Nullable ItemClickListener Listener);
    public abstract void setArtType(@Nullable java.lang.String ArtType);

    /**
     * Written by the setters. The implementation reads them both when binding and at click time,
     * so they always hold the latest set values.
     */
    public AppVideoModel mVideo;
    public java.lang.String mArtType;
    public ItemClickListener mListener;
}
