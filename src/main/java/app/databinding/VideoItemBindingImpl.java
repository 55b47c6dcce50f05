/*
 * Binds a video list item. Setters record the video, art type or listener, set a dirty bit and
 * request a rebind. executeBindings turns the video's favorite state, genres, name and artwork
 * into the item's views. The bits are 0x1 for video, 0x2 for art type, 0x4 for listener and 0x8
 * for full invalidation. Mask 0x9 guards the favorite icon and texts, 0xb the artwork, and 0x8
 * alone the click handler.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickCallback;
import com.bravarix.live.free.R;
import image.ImageLoader;
import listener.ItemClickListener;
import androidx.appcompat.content.res.AppCompatResources;

public class VideoItemBindingImpl extends VideoItemBinding implements ClickCallback.ClickListener {

    public static final ViewDataBinding.IncludedLayouts includeLayout = null;
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        // layoutImg is found by id into slot 5. Slots 0 to 4 come from tagged views, and slot 0 is
        // the root.
        viewIdMap.put(R.id.layoutImg, 5);
    }
    public long dirtyFlags = -1;
    public final android.view.View.OnClickListener clickListener;
    public VideoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includeLayout, viewIdMap));
    }
    public VideoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root LinearLayout, becomes infoContainer. Slot 2 is the play button and slot
        // 1 the thumbnail.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.playButton.setTag(null);
        this.thumbnail.setTag(null);
        this.infoContainer.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Drops other pending bits. 0x8 alone passes all three masks, so the next pass
                // rebuilds every view.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable ids are the ones passed to notifyPropertyChanged by the setters
        if (1 == variableId) {
            setVideo((com.app.data.model.AppVideoModel) variable);
        }
        else if (5 == variableId) {
            setArtType((java.lang.String) variable);
        }
        else if (3 == variableId) {
            setListener((ItemClickListener) variable);
        }
        else {
            // Any other id is rejected with false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVideo(@Nullable com.app.data.model.AppVideoModel Video) {
        this.mVideo = Video;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable ItemClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Listener changes set bit 0x4, which no mask tests, so they request a rebind but
            // change no view.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setArtType(@Nullable java.lang.String ArtType) {
        this.mArtType = ArtType;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // video
        com.app.data.model.AppVideoModel video = mVideo;
        // listener
        ItemClickListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {

            // Passes the video as it is at click time, possibly null.
            listener.onItemClick(video);
        }
    }

    @Override
    public void executeBindings() {
        // Flags are copied and cleared under the lock. A setter running during this pass sets bits
        // again and requests another rebind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // video.name
        java.lang.String videoName = null;
        // video
        com.app.data.model.AppVideoModel video = mVideo;
        // video.genres
        java.lang.String videoGenres = null;
        // video.favorite
        boolean videoFavorite = false;
        // video != null
        boolean videoJavaLangObjectNull = false;
        // artType
        java.lang.String artType = mArtType;
        java.lang.String videoArtWorkArtType = null;
        // drawableFavorite
        android.graphics.drawable.Drawable drawableFavorite = null;




        videoJavaLangObjectNull = (video) != (null);
        // For example, setVideo with a favorite video on an already bound item gives flags 0x1,
        // which passes both 0xb and 0x9. isFavorite is then true, so the active heart drawable is
        // chosen, and name, genres and artwork are read.
        if ((dirtyFlags & 0xbL) != 0) {
            if ((dirtyFlags & 0x9L) != 0) {
                // With a null video, favorite stays false, so the outline heart is still chosen
                // and both texts end up null.
                if (videoJavaLangObjectNull) {




                    videoFavorite = video.isFavorite();
                    videoName = video.getName();
                    videoGenres = video.getGenres();
                }
                if((dirtyFlags & 0x9L) != 0) {
                    if(videoFavorite) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // drawableFavorite
                drawableFavorite = videoFavorite ? AppCompatResources.getDrawable(playButton.getContext(),R.drawable.ic_heart_active_36dp) : AppCompatResources.getDrawable(playButton.getContext(),R.drawable.ic_heart_outline_white_36dp);
            }
            if (videoJavaLangObjectNull) {


                // The art type may be null and is forwarded unchanged.
                videoArtWorkArtType = video.getArtWork(artType);
            }
        }

        if ((dirtyFlags & 0x9L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.playButton, drawableFavorite);
            // titleText shows the genres and subtitleText shows the name.
            TextViewBindingAdapter.setText(this.titleText, videoGenres);
            TextViewBindingAdapter.setText(this.subtitleText, videoName);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only on full invalidation. clickListener is final, so one attachment per
            // invalidation is enough.
            this.thumbnail.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {



            AppCompatImageView imgView = thumbnail;
            // Called even when the video is null, with a null artwork value and the
            // ic_rect_video_default drawable.
            ImageLoader.loadImage(imgView , videoArtWorkArtType






            , AppCompatResources.getDrawable(imgView.getContext(),R.drawable.ic_rect_video_default), null);
        }
    }

}
