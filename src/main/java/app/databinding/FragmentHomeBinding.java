/*
 * Abstract binding for the home screen layout, holding the progress bar, the empty-state container
 * and text, the swipe-to-refresh layout and the scroll view. It declares no bindable variables.
 * The inflate methods build it from R.layout.fragment_home and leave the root unattached.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bravarix.live.free.R;
import com.bravarix.live.free.libs.view.CircularProgressBar;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  public final CircularProgressBar progressBar;

  public final LinearLayout layoutEmpty;

  public final SwipeRefreshLayout refreshLayout;

  public final NestedScrollView scrollView;

  public final AppCompatTextView textEmpty;

  public FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircularProgressBar progressBar, LinearLayout layoutEmpty,
      SwipeRefreshLayout refreshLayout, NestedScrollView scrollView,
      AppCompatTextView textEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.layoutEmpty = layoutEmpty;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.textEmpty = textEmpty;
  }

  public static FragmentHomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The parent is null and attachToParent is false, so the returned root belongs to no container;
   * the single-argument overload supplies the default binding component.
   */
  @Deprecated
  public static FragmentHomeBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }
}
