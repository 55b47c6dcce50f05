/*
 * Concrete home-screen binding: the constructor maps six views from the inflated tree by id, hands
 * five of them to the abstract parent, keeps the root layout and then marks everything dirty. With
 * no variables, a binding pass only resets the single dirty bit, so the binding's work ends at
 * view lookup.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bravarix.live.free.R;
import com.bravarix.live.free.libs.view.CircularProgressBar;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Each id maps to its slot in the array that mapBindings fills; slot 0 is the root, so ids
    // take 1 through 5 and the array size passed below is 6.
    sViewsWithIds.put(R.id.refreshLayout, 1);
    sViewsWithIds.put(R.id.scrollView, 2);
    sViewsWithIds.put(R.id.layoutContent, 3);
    sViewsWithIds.put(R.id.tvTitleEmpty, 4);
    sViewsWithIds.put(R.id.fragmentProgressBar, 5);
  }

  public final RelativeLayout rootLayout;

  /**
   * Bit 0x1 stands for a full rebind; the starting value of all ones is replaced by invalidateAll
   * in the constructor.
   */
  public long dirtyFlags = -1L;

  public FragmentHomeBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order differs from parameter order: slot 5 (fragmentProgressBar) becomes progressBar
    // and slot 3 (layoutContent) becomes layoutEmpty.
    super(bindingComponent, root, 0, (CircularProgressBar) bindings[5],
        (LinearLayout) bindings[3],
        (SwipeRefreshLayout) bindings[1],
        (NestedScrollView) bindings[2],
        (AppCompatTextView) bindings[4]);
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
