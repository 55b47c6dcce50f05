/*
 * Concrete list-screen binding that owns two child bindings for included layouts and forwards each
 * lifecycle step to them. invalidateAll marks itself and both children dirty, and
 * hasPendingBindings reports true if any of the three is dirty. executeBindings clears its own
 * flag, then runs the children's bindings. It binds no variables of its own.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bravarix.live.free.R;
import com.bravarix.live.free.libs.view.AppRecyclerView;
import com.bravarix.live.free.libs.view.CircularProgressBar;

public class FragmentListDataBindingImpl extends FragmentListDataBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    // Six slots: 0 is the root, 1 and 2 receive the bindings of the included item_empty_states and
    // item_app_footer layouts, and 3 to 5 receive the views found by id below.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0, 
        new String[] {"item_empty_states", "item_app_footer"},
        new int[] {1, 2},
        new int[] {R.layout.item_empty_states,
        R.layout.item_app_footer});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.refreshLayout, 3);
    sViewsWithIds.put(R.id.recyclerView, 4);
    sViewsWithIds.put(R.id.fragmentProgressBar, 5);
  }

  public final RelativeLayout rootLayout;

  public long dirtyFlags = -1L;

  public FragmentListDataBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public FragmentListDataBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count is 2; slot 2, the item_app_footer binding, becomes headerFooter and slot 1
    // becomes emptyStates.
    super(bindingComponent, root, 2, (ItemEmptyStatesBinding) bindings[2],
        (CircularProgressBar) bindings[5],
        (EmptyStateBinding) bindings[1],
        (AppRecyclerView) bindings[4],
        (SwipeRefreshLayout) bindings[3]);
    this.setContainedBinding(this.headerFooter);
    this.setContainedBinding(this.emptyStates);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x4 marks a full rebind of this binding; the children are invalidated separately just
      // below.
      dirtyFlags = 0x4L;
    }
    emptyStates.invalidateAll();
    headerFooter.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (emptyStates.hasPendingBindings()) {
      return true;
    }
    if (headerFooter.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
    executeBindingsOn(emptyStates);
    executeBindingsOn(headerFooter);
  }
}
