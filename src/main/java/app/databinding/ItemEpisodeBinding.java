/*
 * Abstract binding for one episode row, holding its root layout, date and name texts, plus the
 * episode and a click listener that subclasses set and read.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.app.data.model.EpisodeModel;

import listener.ItemClickListener;

public abstract class ItemEpisodeBinding extends ViewDataBinding {
  public final RelativeLayout rootLayout;

  public final AppCompatTextView textDate;

  public final AppCompatTextView textName;

  public EpisodeModel mEpisode;

  public ItemClickListener mOnEpisodeClickListener;

  /**
   * Only rootLayout, textDate and textName become fields; the indicator view passed in is not kept
   * here.
   */
  public ItemEpisodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView imageIndicator, RelativeLayout rootLayout, AppCompatTextView textDate,
      AppCompatTextView textName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.textDate = textDate;
    this.textName = textName;
  }

  public abstract void setEpisode(EpisodeModel episode);

  public abstract void setOnEpisodeClickListener(
      ItemClickListener onEpisodeClickListener);
}
