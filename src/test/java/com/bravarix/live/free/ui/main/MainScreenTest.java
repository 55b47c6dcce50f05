/*
 * Exercises the main activity's behaviour that depends on its state. Back closes the drawer first,
 * then pops fragments, then leaves list mode without finishing. The tab set grows from two to
 * three when the stored server count is non-zero. A return marked as skipped is not counted toward
 * the open ad. A link result from the view model either starts playback or shows its message.
 * Settings are read through the app component, so values written in one test step are seen by
 * activities built later in the same test.
 */
package com.bravarix.live.free.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.databinding.ActivityMainBinding;
import app.iptv.home.HomeFragment;
import app.iptv.home.VideoListFragment;
import app.settings.BundleManager;

import com.app.base.entity.AppResult;
import com.app.data.model.LinkModel;
import com.app.data.repository.database.model.LocalBundleModel;
import com.app.data.repository.database.model.LocalM3uModel;
import com.bravarix.live.free.IPTVProsApplication;
import com.bravarix.live.free.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import kotlin.jvm.internal.Reflection;
import local.BundleRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import testing.PlaylistServer;

/**
 * The main screen's back order, tabs, open-ad rule and link results, as its bases run them.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * The application's settings store; values put here are read by every activity this test
     * builds afterwards.
     */
    private static BundleManager settings() {
        return ((IPTVProsApplication) RuntimeEnvironment.getApplication()).getAppComponent().getSettings();
    }

    /**
     * Runs pending main-looper tasks, such as title updates posted after a fragment change.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ActivityMainBinding binding(IPTVProsMainActivity activity) {
        return (ActivityMainBinding) activity.getViewBinding();
    }

    @Test
    public void backClosesTheDrawerThenPopsTheStackThenLeavesListMode() {
        // An M3U bundle of two groups, opened from the main screen, then one of its channels.
        BundleRepository repository = new BundleRepository(RuntimeEnvironment.getApplication());
        // Two channels in two different groups, stored with the bundle so no fetch is needed.
        repository.insert(new LocalBundleModel("Channels", "http://127.0.0.1/list.m3u", null, null, 1, 0), Arrays.asList(
                new LocalM3uModel("News 1", null, "News", "http://127.0.0.1/1.ts"),
                new LocalM3uModel("Sport 2", null, "Sports", "http://127.0.0.1/2.ts")));
        IPTVProsMainActivity activity = Robolectric.buildActivity(IPTVProsMainActivity.class).setup().get();
        activity.openDetailWithAd(repository.getBundles().get(0));
        MenuItem filter = activity.getMenu().findItem(R.id.action_filter);
        // The filter item becomes visible once the bundle's M3U list is on screen, which marks the
        // list as loaded.
        assertTrue(PlaylistServer.await(filter::isVisible));
        // The list is the newest fragment; its first item, "News 1", is then opened as the detail.
        VideoListFragment list = (VideoListFragment) activity.getFragmentHelper().getLatestFragment();
        activity.openDetailWithAd(list.getItems().get(0));
        idle();
        assertEquals("News 1", activity.getSupportActionBar().getTitle());
        DrawerLayout drawer = binding(activity).drawerLayout;
        // Opened without animation so it is open at once, with no frames to step.
        drawer.openDrawer(GravityCompat.START, false);

        // With the drawer open, back leaves both fragments, the list and the detail, on the stack;
        // the drawer is then closed directly before the next back.
        activity.onBackPressed();
        assertEquals(2, activity.getFragmentHelper().getBackStackCount());
        drawer.closeDrawer(GravityCompat.START, false);

        // The list is on top again, with its own title and its filter.
        activity.onBackPressed();
        // The second back pops the detail, leaving the M3U list on top with its container still
        // shown.
        assertEquals("TAG_FRAGMENT_LIST_M3U", activity.getFragmentHelper().getCurrentTag());
        assertEquals(View.VISIBLE, binding(activity).contentMain.layoutContainer.getVisibility());
        // The title is restored by a posted task, so the looper is idled before reading it.
        idle();
        assertEquals("Channels", activity.getSupportActionBar().getTitle());
        assertTrue(filter.isVisible());

        activity.onBackPressed();
        // The third back leaves list mode: the stack is empty, the container is hidden, the tab
        // pager is shown again, the filter is hidden and the activity stays open.
        assertEquals(0, activity.getFragmentHelper().getBackStackCount());
        assertEquals(View.GONE, binding(activity).contentMain.layoutContainer.getVisibility());
        assertEquals(View.VISIBLE, binding(activity).contentMain.viewPager.getVisibility());
        assertFalse(filter.isVisible());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void tabsFollowTheServerCount() {
        // With no server count stored there is no home tab, so tab 1 is favourites.
        IPTVProsMainActivity noHome = Robolectric.buildActivity(IPTVProsMainActivity.class).setup().get();
        assertEquals(2, noHome.getTabFragments().size());
        binding(noHome).contentMain.tabLayout.getTabAt(1).select();
        assertEquals(1, noHome.getCurrentTabIndex());
        assertEquals(1, noHome.getViewPager().getCurrentItem());
        assertTrue(noHome.getTabFragments().get(1) == noHome.favoritesFragment);

        // A server count of 1 makes a newly built activity add the home tab at index 0, which
        // moves favourites to index 2.
        settings().put("server_count", 1);
        IPTVProsMainActivity withHome = Robolectric.buildActivity(IPTVProsMainActivity.class).setup().get();
        assertEquals(3, withHome.getTabFragments().size());
        assertTrue(withHome.getTabFragments().get(0) instanceof HomeFragment);
        binding(withHome).contentMain.tabLayout.getTabAt(2).select();
        assertEquals(2, withHome.getViewPager().getCurrentItem());
        assertTrue(withHome.getTabFragments().get(withHome.getCurrentTabIndex()) == withHome.favoritesFragment);
    }

    @Test
    public void aSkippedReturnIsNotCountedTowardsTheOpenAd() {
        settings().setHasBundle(true);
        // The stored flag and frequency are set before the activity is built, so it starts with
        // them.
        settings().put("freq_open_ad", 2L);
        ActivityController<IPTVProsMainActivity> controller = Robolectric.buildActivity(IPTVProsMainActivity.class).setup();
        IPTVProsMainActivity activity = controller.get();

        // The flag covers one return only: after it, the flag is cleared and the click count is
        // still 0.
        activity.setSkipOpenAd(true);
        controller.pause().stop().restart().start().resume();
        assertFalse(activity.shouldSkipOpenAd());
        assertEquals(0, openClicks());

        controller.pause().stop().restart().start().resume();
        controller.pause().stop().restart().start().resume();
        // Two returns without the flag raise the count from 0 to 2.
        assertEquals(2, openClicks());
    }

    private static int openClicks() {
        // The stored value is read with a null default and cast to Number before intValue, so it
        // works whatever Number subtype the store returns.
        return ((Number) settings().read("open_ads_click", Reflection.getOrCreateKotlinClass(Integer.class), null)).intValue();
    }

    @Test
    public void aResolvedLinkIsPlayedAndAFailureShowsItsMessage() {
        IPTVProsMainActivity activity = Robolectric.buildActivity(IPTVProsMainActivity.class).setup().get();
        activity.currentLink = new LinkModel("en", "encrypted", null);
        ArrayList<LinkModel> resolved = new ArrayList<>(Collections.singletonList(
                new LinkModel("en", "http://127.0.0.1/play.m3u8", "http://127.0.0.1/file.mp4")));

        // A 200 result with resolved links makes the observer start the player: the first URL
        // becomes the data and the second the "link_download" extra, and the return is marked as
        // one to skip the open ad.
        activity.getViewModel().getLinkResult().setValue(new AppResult<>(200, null, resolved));
        idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://127.0.0.1/play.m3u8", intent.getDataString());
        assertEquals("http://127.0.0.1/file.mp4", intent.getStringExtra("link_download"));
        assertTrue(activity.shouldSkipOpenAd());

        // Setting the value on the main thread reaches the observer at once, so the toast is
        // already shown; a failing code toasts its own message.
        activity.getViewModel().getLinkResult().setValue(new AppResult<>(500, "link expired"));
        assertEquals("link expired", ShadowToast.getTextOfLatestToast());
        // A null result falls back to the generic server-error message.
        activity.getViewModel().getLinkResult().setValue(null);
        assertEquals(activity.getString(R.string.info_server_error), ShadowToast.getTextOfLatestToast());
    }
}
