/*
 * Robolectric tests that inflate the app's generated data-binding classes and check that their
 * view fields, include bindings and roots are filled. They then bind an episode and click rows to
 * see that the listeners are called. All tests share one themed inflater, and row layouts are
 * inflated by id with no parent.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.data.model.EpisodeModel;
import com.bravarix.live.free.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A plain Application is configured, so the tests run without the app's own application class and
 * its start-up work.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BindingLayoutsTest {
    /**
     * Wrapping the application context in the app theme gives the inflated views the theme
     * attributes they resolve.
     */
    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    /**
     * Returns a detached root. T is taken from the assignment, so pairing a layout with the wrong
     * binding class fails with a ClassCastException at the caller.
     */
    private <T extends ViewDataBinding> T row(int layoutId) {
        return DataBindingUtil.inflate(inflater, layoutId, null, false);
    }

    @Test
    public void screenLayoutsFillTheirSlotsAndIncludes() {
        ActivityMainBinding main = ActivityMainBinding.inflate(inflater);
        assertNotNull(main.navigationView);
        // The drawer layout is the root of the main screen, and the toolbar sits in an include
        // nested inside the contentMain include.
        assertSame(main.drawerLayout, main.getRoot());
        assertTrue(main.contentMain.toolbarBinding.getRoot() instanceof Toolbar);
        assertNotNull(main.contentMain.viewPager);
        assertNotNull(main.contentMain.layoutContainer);

        AddBundleBinding add = AddBundleBinding.inflate(inflater);
        assertTrue(add.toolbarBinding.getRoot() instanceof Toolbar);
        assertNotNull(add.edName);
        assertNotNull(add.edUri);
        assertNotNull(add.btnAdd);
        assertNotNull(add.layoutAds);

        assertNotNull(ActivitySplashBinding.inflate(inflater).progressBar);

        FragmentHomeBinding home = FragmentHomeBinding.inflate(inflater);
        assertNotNull(home.layoutEmpty);
        assertNotNull(home.textEmpty);
        assertNotNull(home.progressBar);

        FragmentListDataBinding list = FragmentListDataBinding.inflate(inflater);
        assertNotNull(list.emptyStates.titleEmpty);
        assertTrue(list.headerFooter instanceof ItemAppFooterBinding);
        assertNotNull(list.recyclerView);
        assertNotNull(list.progressBar);

        FragmentDetailVideoBinding detail = FragmentDetailVideoBinding.inflate(inflater);
        assertNotNull(detail.likeButton);
        // These two fields point at the views with the ids layout_click_play and btn_share, so the
        // test pins which view each field name stands for.
        assertEquals(R.id.layout_click_play, detail.buttonPlay.getId());
        assertEquals(R.id.btn_share, detail.layoutActions.getId());
        assertNotNull(detail.textDescription);
    }

    @Test
    public void rowLayoutsCreateTheirBindings() {
        SectionBinding section = row(R.layout.item_home_horizontal_list);
        assertNotNull(section.seeMoreText);
        assertNotNull(section.headerTitle);
        assertNotNull(section.horizontalList);
        ItemBundleBinding bundle = row(R.layout.item_app_bundle);
        assertNotNull(bundle.buttonMore);
        assertNotNull(bundle.textName);
        VideoItemBinding video = row(R.layout.item_app_video);
        assertSame(video.infoContainer, video.getRoot());
        assertNotNull(video.titleText);
        SeriesItemBinding series = row(R.layout.item_app_series);
        // Both names refer to the same view object in the series row.
        assertSame(series.nameText, series.titleText);
        assertNotNull(series.thumbnail);
        assertNotNull(((ItemGenreBinding) row(R.layout.item_app_genre)).textName);
        HomeGenreItemBinding homeGenre = row(R.layout.item_app_home_genre);
        assertSame(homeGenre.itemRoot, homeGenre.getRoot());
        assertNotNull(((SeasonItemBinding) row(R.layout.item_app_season)).textDate);
    }

    @Test
    public void boundEpisodeShowsItsTextsAndClickReachesTheListener() {
        ItemEpisodeBinding binding = row(R.layout.item_app_episode);
        EpisodeModel episode = new EpisodeModel(1L, "Pilot", null, "", null, null, null);
        episode.setStrDate("Jan 01, 2024");
        List<Object> clicked = new ArrayList<>();
        binding.setEpisode(episode);
        binding.setOnEpisodeClickListener(clicked::add);
        // Applies the bound episode and listener now instead of on the next frame, so the texts
        // are set before they are read.
        binding.executePendingBindings();

        assertEquals("Pilot", binding.textName.getText().toString());
        assertEquals("Jan 01, 2024", binding.textDate.getText().toString());
        // The listener receives the very episode that was bound, as assertSame checks.
        binding.rootLayout.performClick();
        assertEquals(1, clicked.size());
        assertSame(episode, clicked.get(0));
    }

    @Test
    public void seriesThumbnailClickReachesTheListener() {
        // This binding implements the click callback under its other method name.
        SeriesItemBinding binding = row(R.layout.item_app_series);
        List<Object> clicked = new ArrayList<>();
        binding.setOnSeriesClickListener(clicked::add);
        binding.executePendingBindings();

        // Clicking the thumbnail calls the listener exactly once.
        binding.thumbnail.performClick();
        assertEquals(1, clicked.size());
    }
}
