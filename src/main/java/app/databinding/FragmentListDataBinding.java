/*
 * Abstract binding for a list screen with a recycler view inside a swipe-to-refresh layout and a
 * progress bar. It also holds two nested bindings for included layouts, an empty-state view and a
 * header/footer, through which callers reach those included views. inflate builds it from
 * R.layout.fragment_list_data.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bravarix.live.free.R;
import com.bravarix.live.free.libs.view.AppRecyclerView;
import com.bravarix.live.free.libs.view.CircularProgressBar;

public abstract class FragmentListDataBinding extends ViewDataBinding {
  public final ItemEmptyStatesBinding headerFooter;

  public final CircularProgressBar progressBar;

  public final EmptyStateBinding emptyStates;

  public final AppRecyclerView recyclerView;

  public final SwipeRefreshLayout refreshLayout;

  public FragmentListDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemEmptyStatesBinding headerFooter, CircularProgressBar progressBar,
      EmptyStateBinding emptyStates, AppRecyclerView recyclerView,
      SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerFooter = headerFooter;
    this.progressBar = progressBar;
    this.emptyStates = emptyStates;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public static FragmentListDataBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns an unattached root because the parent is null and attachToParent is false; the
   * one-argument overload uses the default binding component.
   */
  @Deprecated
  public static FragmentListDataBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<FragmentListDataBinding>inflateInternal(inflater, R.layout.fragment_list_data, null, false, component);
  }
}
