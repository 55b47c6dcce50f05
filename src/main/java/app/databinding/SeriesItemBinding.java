package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.app.data.model.SeriesModel;

import listener.ItemClickListener;

/**
 * Base binding for one series row: thumbnail, name and date inside a container. The adapter and
 * holder know the name as titleText, the date as subtitleText, artType as the url host and the
 * listener as the series click listener.
 */
public abstract class SeriesItemBinding extends ViewDataBinding {
    public final AppCompatImageView thumbnail;
    public final LinearLayout container;
    public final AppCompatTextView dateText;
    public final AppCompatTextView nameText;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;

    public SeriesModel series;
    public ItemClickListener listener;
    public String artType;

    public SeriesItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView thumbnail, LinearLayout container, AppCompatTextView dateText,
            AppCompatTextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnail = thumbnail;
        this.container = container;
        this.dateText = dateText;
        this.nameText = nameText;
        this.titleText = nameText;
        this.subtitleText = dateText;
    }

    public abstract void setSeries(SeriesModel series);

    public abstract void setListener(ItemClickListener listener);

    public abstract void setArtType(String artType);

    public void setUrlHost(String urlHost) {
        setArtType(urlHost);
    }

    public void setOnSeriesClickListener(ItemClickListener listener) {
        setListener(listener);
    }
}
