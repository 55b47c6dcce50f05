/*
 * Concrete binding for the load-more footer row, typed as an ItemEmptyStatesBinding so a list
 * screen can include it. It finds the load-more progress bar and message text by id and keeps the
 * root layout. It binds no variables, so invalidateAll sets one dirty bit and executeBindings only
 * clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bravarix.live.free.R;
import com.bravarix.live.free.libs.view.CircularProgressBar;

public class ItemAppFooterBinding extends ItemEmptyStatesBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 and 2 of a three-slot array; slot 0 is the root RelativeLayout kept in rootLayout.
    sViewsWithIds.put(R.id.mProgressLoadMore, 1);
    sViewsWithIds.put(R.id.mTvLoadMoreMsg, 2);
  }

  public final RelativeLayout rootLayout;

  /**
   * Holds only bit 0x1 after construction; any nonzero value makes hasPendingBindings return true
   * until executeBindings runs.
   */
  public long dirtyFlags = -1L;

  public ItemAppFooterBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public ItemAppFooterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (CircularProgressBar) bindings[1],
        (AppCompatTextView) bindings[2]);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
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
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
