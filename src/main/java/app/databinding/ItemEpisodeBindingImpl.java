/*
 * Binds an episode row: setEpisode and setOnEpisodeClickListener store their value, set a dirty
 * bit and request a rebind. executeBindings then writes the episode's date and name into the two
 * texts. The row's click listener is a ClickCallback attached on a full rebind, and onClick reads
 * the current episode and listener when tapped, so changing the listener needs no rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.app.data.model.EpisodeModel;
import com.balysv.materialripple.MaterialRippleLayout;
import com.bravarix.live.free.R;

import callback.ClickCallback;
import listener.ItemClickListener;

public class ItemEpisodeBindingImpl extends ItemEpisodeBinding implements ClickCallback.ClickListener {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 4 is the indicator, found by id; slot 0 is the ripple root and slots 1 to 3 are bound
    // views, five in all.
    sViewsWithIds.put(R.id.imgIndicator, 4);
  }

  public final MaterialRippleLayout rippleLayout;

  public final View.OnClickListener onClickListener;

  /**
   * Bits: 0x1 episode, 0x2 click listener, 0x4 full rebind.
   */
  public long dirtyFlags = -1L;

  public ItemEpisodeBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public ItemEpisodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
  ) {
    super(bindingComponent, root, 0, (AppCompatTextView) bindings[4],
        (RelativeLayout) bindings[1],
        (AppCompatTextView) bindings[3],
        (AppCompatTextView) bindings[2]);
    this.rootLayout.setTag(null);
    this.rippleLayout = (MaterialRippleLayout) bindings[0];
    this.rippleLayout.setTag(null);
    this.textDate.setTag(null);
    this.textName.setTag(null);
    setRootTag(root);
    this.onClickListener = new ClickCallback(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x4L;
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
  public void setEpisode(EpisodeModel Episode) {
    this.mEpisode = Episode;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void setOnEpisodeClickListener(ItemClickListener OnEpisodeClickListener) {
    this.mOnEpisodeClickListener = OnEpisodeClickListener;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    // The source id is ignored because this binding creates only one callback; with no listener
    // set a tap does nothing, and a null episode is passed on unchanged.
    EpisodeModel episode = mEpisode;
    ItemClickListener onEpisodeClickListener = mOnEpisodeClickListener;

    boolean onEpisodeClickListenerJavaLangObjectNull = false;

    onEpisodeClickListenerJavaLangObjectNull = (onEpisodeClickListener) != (null);
    if (onEpisodeClickListenerJavaLangObjectNull) {
      onEpisodeClickListener.onItemClick(episode);
    }
  }

  @Override
  public void executeBindings() {
    // Copying then clearing the flags under the lock keeps bits set by a concurrent setter for the
    // next pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    EpisodeModel episode = mEpisode;
    String episodeStrDate = null;
    String episodeName = null;

    // Mask 0x5 selects an episode change or full rebind; a null episode leaves both strings null,
    // and those nulls are written to the texts.
    if ((dirtyFlags & 0x5L) != 0) {

        if (episode != null) {
          // read episode.strDate
          episodeStrDate = episode.getStrDate();
          // read episode.name
          episodeName = episode.getName();
        }
    }
    // Setting only the listener (0x2) matches neither mask, so executeBindings then changes no
    // view.
    if ((dirtyFlags & 0x4L) != 0) {
      this.rootLayout.setOnClickListener(this.onClickListener);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.textDate, episodeStrDate);
      TextViewBindingAdapter.setText(this.textName, episodeName);
    }
  }
}
