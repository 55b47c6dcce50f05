/*
 * Binds the video detail screen: setVideo and setClickListener store a value, set a dirty bit and
 * request a rebind. executeBindings then pushes the video's favorite state, poster image and
 * formatted description into the views. An empty or missing description hides the description
 * text, the slot-5 text and both dividers together. The same click listener is set on the play
 * button and the action row, so one handler receives clicks from both.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.app.data.model.AppVideoModel;
import com.bravarix.live.free.R;
import com.like.LikeButton;

import image.ImageLoader;
import util.TextFormatter;

public class VideoDetailBindingImpl extends FragmentDetailVideoBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final SparseIntArray sViewsWithIds = null;
  public final AppCompatTextView mboundView1;
  public final View viewDivider1;
  public final View viewDivider2;

  public VideoDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Nine slots, all filled from bound views because no view is found by id; slot 0 is the scroll
    // view, which is the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  public VideoDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LikeButton) bindings[2]
        , (AppCompatImageView) bindings[4]
        , (AppCompatImageView) bindings[1]
        , (LinearLayout) bindings[3]
        , (NestedScrollView) bindings[0]
        , (AppCompatTextView) bindings[7]
        );
    this.likeButton.setTag(null);
    this.buttonPlay.setTag(null);
    this.imagePoster.setTag(null);
    this.layoutActions.setTag(null);
    this.scrollView.setTag(null);
    // Slot 5 is a text view with no field in the parent; it is shown or hidden together with the
    // description.
    this.mboundView1 = (AppCompatTextView) bindings[5];
    this.mboundView1.setTag(null);
    this.viewDivider1 = (View) bindings[6];
    this.viewDivider1.setTag(null);
    this.viewDivider2 = (View) bindings[8];
    this.viewDivider2.setTag(null);
    this.textDescription.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bits: 0x1 video, 0x2 click listener, 0x4 full rebind.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setVideo(AppVideoModel Video) {
    this.mVideo = Video;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void setClickListener(View.OnClickListener ClickListener) {
    this.mClickListener = ClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    AppVideoModel Video = mVideo;
    View.OnClickListener clickListener = mClickListener;
    CharSequence videoDesFormatted = null;
    boolean videoFavorite = false;
    String videoDes = null;

    int videoDesIsEmptyViewGONEViewVISIBLE = 0;
    boolean videoDesIsEmpty = false;
    String videoImg = null;

    // Mask 0x5 covers a video change or full rebind; a null video leaves the image URL and
    // description null and favorite false.
    if ((dirtyFlags & 0x5L) != 0) {

        if (Video != null) {
          // read video.img
          videoImg = Video.getImg();
          // read video.favorite
          videoFavorite = Video.isFavorite();
          // read video.des
          videoDes = Video.getDes();
        }

        videoDesFormatted = TextFormatter.INSTANCE.format(videoDes);
        // TextUtils.isEmpty treats null and "" alike, so a description of "" gives GONE for all
        // four description views, while "Intro" gives VISIBLE.
        videoDesIsEmpty = TextUtils.isEmpty(videoDes);
        // Bits 0x8 and 0x10 only record the branch in the local copy and are not read later.
        if((dirtyFlags & 0x5L) != 0) {
          if(videoDesIsEmpty) {
            dirtyFlags |= 0x10L;
          }
          else {
            dirtyFlags |= 0x8L;
          }
        }

        // the description views are hidden when there is no description
        videoDesIsEmptyViewGONEViewVISIBLE = ((videoDesIsEmpty) ? (View.GONE) : (View.VISIBLE));
    }

    if ((dirtyFlags & 0x5L) != 0) {
      this.likeButton.setLiked(videoFavorite);
      // Runs on each video change or full rebind, even when the image URL is null; the nav_header
      // drawable is looked up again each time.
      ImageLoader.loadImage(this.imagePoster, videoImg, AppCompatResources.getDrawable(this.imagePoster.getContext(), R.drawable.nav_header), null);
      this.mboundView1.setVisibility(videoDesIsEmptyViewGONEViewVISIBLE);
      this.viewDivider1.setVisibility(videoDesIsEmptyViewGONEViewVISIBLE);
      this.viewDivider2.setVisibility(videoDesIsEmptyViewGONEViewVISIBLE);
      this.textDescription.setVisibility(videoDesIsEmptyViewGONEViewVISIBLE);
      TextViewBindingAdapter.setText(this.textDescription, videoDesFormatted);
    }
    // Mask 0x6: a listener change or full rebind reattaches it, and a null listener removes click
    // handling from both views.
    if ((dirtyFlags & 0x6L) != 0) {
      this.buttonPlay.setOnClickListener(clickListener);
      this.layoutActions.setOnClickListener(clickListener);
    }
  }

  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces that with 0x4 before
   * any binding pass.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
}
