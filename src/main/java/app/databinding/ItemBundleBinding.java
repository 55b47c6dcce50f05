/*
 * Abstract binding for one bundle row, exposing its more button, background image, ripple
 * container and name text. It holds the bundle plus separate tap and long-press listeners, which
 * subclasses set through the abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.app.data.model.BundleModel;
import com.balysv.materialripple.MaterialRippleLayout;

import listener.ItemClickListener;
import listener.OnBundleLongClickListener;

public abstract class ItemBundleBinding extends ViewDataBinding {
  public final AppCompatTextView buttonMore;

  public final AppCompatImageView imageBackground;

  public final MaterialRippleLayout layoutRipple;

  public final AppCompatTextView textName;

  public BundleModel mBundle;

  /**
   * Read when the row is tapped rather than at bind time, so replacing it affects the next tap.
   */
  public ItemClickListener mOnBundleClickListener;

  /**
   * In the subclass it fires on a plain click of the more button, receiving the clicked view and
   * the bundle.
   */
  public OnBundleLongClickListener mOnBundleLongClickListener;

  public ItemBundleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView buttonMore, AppCompatImageView imageBackground,
      MaterialRippleLayout layoutRipple, RelativeLayout layout, AppCompatTextView textName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonMore = buttonMore;
    this.imageBackground = imageBackground;
    this.layoutRipple = layoutRipple;
    this.textName = textName;
  }

  public abstract void setBundle(BundleModel bundle);

  public abstract void setOnBundleClickListener(ItemClickListener onBundleClickListener);

  public abstract void setOnBundleLongClickListener(
      OnBundleLongClickListener onBundleLongClickListener);
}
