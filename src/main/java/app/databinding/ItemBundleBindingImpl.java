/*
 * Binds a bundle row: setters store the bundle or a listener, raise a dirty bit and request a
 * rebind. executeBindings later reads the bundle to choose the background and icon drawables and
 * the name text. The two row listeners are attached on a full rebind as ClickCallback objects
 * built with this binding and a source id, handled by onClick. onClick looks up the current
 * listener fields at tap time, so listener setters need no view work and only bundle changes or a
 * full rebind touch the views.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.app.data.model.BundleModel;
import com.balysv.materialripple.MaterialRippleLayout;
import com.bravarix.live.free.R;

import callback.ClickCallback;
import image.ImageLoader;
import listener.ItemClickListener;
import listener.OnBundleLongClickListener;

public class ItemBundleBindingImpl extends ItemBundleBinding implements ClickCallback.ClickListener {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The ripple layout is the only view found by id; slots 1 to 3 come from bound views and slot
    // 0 is the root, giving the five slots passed to mapBindings.
    sViewsWithIds.put(R.id.layout_ripple, 4);
  }

  public final View.OnClickListener onLayoutClickListener;

  public final View.OnClickListener onRootClickListener;

  /**
   * Bits: 0x1 bundle, 0x2 tap listener, 0x4 long-press listener, 0x8 full rebind.
   */
  public long dirtyFlags = -1L;

  public ItemBundleBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public ItemBundleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
  ) {
    super(bindingComponent, root, 0, (AppCompatTextView) bindings[3],
        (AppCompatImageView) bindings[1],
        (MaterialRippleLayout) bindings[4],
        (RelativeLayout) bindings[0],
        (AppCompatTextView) bindings[2]);
    this.buttonMore.setTag(null);
    this.imageBackground.setTag(null);
    this.layoutRipple.setTag(null);
    this.textName.setTag(null);
    setRootTag(root);
    // Source id 1 is handled by the tap case of onClick and source id 2 by the more-button case.
    this.onLayoutClickListener = new ClickCallback(this, 1);
    this.onRootClickListener = new ClickCallback(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
  public void setBundle(BundleModel Bundle) {
    this.mBundle = Bundle;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void setOnBundleClickListener(ItemClickListener OnBundleClickListener) {
    this.mOnBundleClickListener = OnBundleClickListener;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public void setOnBundleLongClickListener(
      OnBundleLongClickListener OnBundleLongClickListener) {
    this.mOnBundleLongClickListener = OnBundleLongClickListener;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    // A null listener makes the click do nothing; the bundle passed on may be null if none was
    // set.
    switch(sourceId) {
      case 1: {
        BundleModel bundle = mBundle;
        ItemClickListener onBundleClickListener = mOnBundleClickListener;

        boolean onBundleClickListenerJavaLangObjectNull = false;

        onBundleClickListenerJavaLangObjectNull = (onBundleClickListener) != (null);
        if (onBundleClickListenerJavaLangObjectNull) {
          onBundleClickListener.onItemClick(bundle);
        }
        break;
      }
      case 2: {
        BundleModel bundle = mBundle;
        OnBundleLongClickListener onBundleLongClickListener = mOnBundleLongClickListener;

        boolean onBundleLongClickListenerJavaLangObjectNull = false;

        onBundleLongClickListenerJavaLangObjectNull = (onBundleLongClickListener) != (null);
        if (onBundleLongClickListenerJavaLangObjectNull) {
          onBundleLongClickListener.onBundleLongClick(callbackArg_0, bundle);
        }
        break;
      }
    }
  }

  @Override
  public void executeBindings() {
    // The flags are copied and cleared under the lock so a setter running meanwhile sets bits for
    // the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    BundleModel bundle = mBundle;
    int bundleIsM3u = 0;
    String bundleName = null;
    Drawable imageBackgroundDrawable = null;
    boolean bundleIsM3uInt1 = false;
    Drawable imageBackgroundIcon = null;

    // 0x9 means the bundle changed or a full rebind is due; for example, after only
    // setOnBundleClickListener the flags are 0x2, so nothing is rebound and no listener is
    // reattached.
    if ((dirtyFlags & 0x9L) != 0) {

        if (bundle != null) {
          // read bundle.isM3u()
          bundleIsM3u = bundle.isM3u();
          // read bundle.name
          bundleName = bundle.getName();
        }

        // isM3u is compared with 1, so any other value, including the 0 left by a null bundle,
        // selects the bundle drawables.
        bundleIsM3uInt1 = bundleIsM3u == 1;
        // Bits 0x10 to 0x80 only record which drawable branch was taken in the local copy; nothing
        // below reads them.
        if((dirtyFlags & 0x9L) != 0) {
          if(bundleIsM3uInt1) {
            dirtyFlags |= 0x20L;
          }
          else {
            dirtyFlags |= 0x10L;
          }
        }
        if((dirtyFlags & 0x9L) != 0) {
          if(bundleIsM3uInt1) {
            dirtyFlags |= 0x80L;
          }
          else {
            dirtyFlags |= 0x40L;
          }
        }

        // read bundle.isM3u() ? @drawable/bg_m3u : @drawable/bg_bundle
        imageBackgroundDrawable = AppCompatResources.getDrawable(this.imageBackground.getContext(), bundleIsM3uInt1 ? R.drawable.bg_m3u : R.drawable.bg_bundle);
        // read bundle.isM3u() ? @drawable/ic_m3u_36dp : @drawable/ic_bundle_36dp
        imageBackgroundIcon = AppCompatResources.getDrawable(this.imageBackground.getContext(), bundleIsM3uInt1 ? R.drawable.ic_m3u_36dp : R.drawable.ic_bundle_36dp);
    }
    if ((dirtyFlags & 0x9L) != 0) {
      this.imageBackground.setBackground(imageBackgroundDrawable);
      ImageLoader.setIcon(this.imageBackground, imageBackgroundIcon);
      TextViewBindingAdapter.setText(this.textName, bundleName);
    }
    // Only a full rebind (0x8) attaches the click callbacks; they read the listener fields at
    // click time, so later listener changes need no reattachment.
    if ((dirtyFlags & 0x8L) != 0) {
      this.buttonMore.setOnClickListener(this.onRootClickListener);
      this.layoutRipple.setOnClickListener(this.onLayoutClickListener);
    }
  }
}
