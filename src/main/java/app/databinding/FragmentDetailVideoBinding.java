/*
 * Abstract view binding for the video detail screen. It exposes the like button, play button,
 * poster image, action row, scroll container and description text as final fields. It also holds
 * the video model and click listener, which concrete subclasses store through the abstract setters
 * and read when binding. The static inflate methods build it from R.layout.fragment_detail_video.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.data.model.AppVideoModel;
import com.bravarix.live.free.R;
import com.like.LikeButton;

public abstract class FragmentDetailVideoBinding extends ViewDataBinding {
  public final LikeButton likeButton;

  public final AppCompatImageView buttonPlay;

  public final AppCompatImageView imagePoster;

  public final LinearLayout layoutActions;

  public final NestedScrollView scrollView;

  public final AppCompatTextView textDescription;

  /**
   * Stored by a subclass's setVideo so that subclass's executeBindings can read it on the next
   * binding pass.
   */
  public AppVideoModel mVideo;

  public View.OnClickListener mClickListener;

  public FragmentDetailVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LikeButton likeButton, AppCompatImageView buttonPlay, AppCompatImageView imagePoster,
      LinearLayout layoutActions, NestedScrollView scrollView,
      AppCompatTextView textDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.likeButton = likeButton;
    this.buttonPlay = buttonPlay;
    this.imagePoster = imagePoster;
    this.layoutActions = layoutActions;
    this.scrollView = scrollView;
    this.textDescription = textDescription;
  }

  public abstract void setVideo(AppVideoModel video);

  public abstract void setClickListener(View.OnClickListener clickListener);

  public static FragmentDetailVideoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and attachToParent false, so the caller must add the returned root
   * to a container itself; the one-argument overload passes DataBindingUtil's default component.
   */
  @Deprecated
  public static FragmentDetailVideoBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<FragmentDetailVideoBinding>inflateInternal(inflater, R.layout.fragment_detail_video, null, false, component);
  }
}
