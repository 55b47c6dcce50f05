/*
 * Abstract base for bindings with a load-more progress view and message text; its constructor
 * hands only the component, root and field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.bravarix.live.free.libs.view.CircularProgressBar;

public abstract class ItemEmptyStatesBinding extends ViewDataBinding {
  public ItemEmptyStatesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircularProgressBar mProgressLoadMore, AppCompatTextView mTvLoadMoreMsg) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
