/*
 * Maps a layout resource id to a new binding over a view already inflated from that layout. Each
 * case passes the component and view straight to a binding constructor, which, as the genre and
 * season bindings show, maps the tagged child views and schedules the first bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bravarix.live.free.R;

/**
 * Which binding each data-binding layout creates: DataBindingUtil and the includes go through this
 * table. Null for a layout that has no binding.
 */
public final class DataBinderMapperImpl {
    /**
     * layoutId must be the layout the view came from, because each binding casts its mapped slots
     * to fixed view types, and a mismatch fails in those casts.
     */
    public static ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_main: return new ActivityMainBindingImpl(component, view);
            case R.layout.activity_splash: return new SplashBindingImpl(component, view);
            case R.layout.activity_add_bundle: return new AddBundleBindingImpl(component, view);
            case R.layout.fragment_home: return new FragmentHomeBindingImpl(component, view);
            case R.layout.fragment_list_data: return new FragmentListDataBindingImpl(component, view);
            case R.layout.fragment_detail_video: return new VideoDetailBindingImpl(component, view);
            case R.layout.item_empty_states: return new EmptyStateBindingImpl(component, view);
            case R.layout.item_app_footer: return new ItemAppFooterBinding(component, view);
            case R.layout.item_no_padding_toolbar: return new ToolbarBindingImpl(component, view);
            case R.layout.item_home_horizontal_list: return new SectionBindingImpl(component, view);
            case R.layout.item_app_bundle: return new ItemBundleBindingImpl(component, view);
            case R.layout.item_app_episode: return new ItemEpisodeBindingImpl(component, view);
            case R.layout.item_app_video: return new VideoItemBindingImpl(component, view);
            case R.layout.item_app_series: return new SeriesItemBindingImpl(component, view);
            case R.layout.item_app_genre: return new ItemGenreBindingImpl(component, view);
            // The home genre tile subclasses the genre row binding, so item_app_home_genre gets
            // the same name, colour and click handling as item_app_genre, plus itemRoot.
            case R.layout.item_app_home_genre: return new HomeGenreItemBinding(component, view);
            case R.layout.item_app_season: return new SeasonItemBinding(component, view);
            // Any layout that is not listed gets null rather than an exception, so a new
            // data-binding layout needs its own case here or its binding call returns null.
            default: return null;
        }
    }
}
