/*
 * Abstract binding for a genre row with a single name text, holding the genre and its click
 * listener, which subclasses store through the abstract setters and use when binding or handling
 * taps.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.app.data.model.GenreModel;

import listener.ItemClickListener;

public abstract class ItemGenreBinding extends ViewDataBinding {
  public final AppCompatTextView textName;

  public GenreModel mGenre;

  public ItemClickListener mOnGenreClickListener;

  public ItemGenreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView textName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textName = textName;
  }

  public abstract void setGenre(GenreModel genre);

  public abstract void setOnGenreClickListener(ItemClickListener onGenreClickListener);
}
