package com.bravarix.live.free.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.databinding.ActivityMainBinding;
import app.iptv.home.HomeFragment;
import app.settings.BundleManager;

import com.app.base.entity.AppResult;
import com.app.data.model.BundleModel;
import com.app.data.model.LinkModel;
import com.bravarix.live.free.IPTVProsApplication;
import com.bravarix.live.free.R;

import core.FragmentHelperTest;

import java.util.ArrayList;
import java.util.Collections;

import kotlin.jvm.internal.Reflection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The main screen's back order, tabs, open-ad rule and link results, as its bases run them.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private static BundleManager settings() {
        return ((IPTVProsApplication) RuntimeEnvironment.getApplication()).getAppComponent().getSettings();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ActivityMainBinding binding(IPTVProsMainActivity activity) {
        return (ActivityMainBinding) activity.getViewBinding();
    }

    @Test
    public void backClosesTheDrawerThenPopsTheStackThenLeavesListMode() {
        IPTVProsMainActivity activity = Robolectric.buildActivity(IPTVProsMainActivity.class).setup().get();
        BundleModel model = new BundleModel(1, "Bundle", null, "http://127.0.0.1/list.m3u", null, 1, 0, null);
        activity.showFragment(model, 12, "TAG_FRAGMENT_LIST_M3U", FragmentHelperTest.Page.class.getName(), null);
        activity.showFragment(model, 8, "TAG_FRAGMENT_DETAIL_MOVIE", FragmentHelperTest.Page.class.getName(), null);
        idle();
        DrawerLayout drawer = binding(activity).drawerLayout;
        drawer.openDrawer(GravityCompat.START, false);

        activity.onBackPressed();
        assertEquals(2, activity.getFragmentHelper().getBackStackCount());
        drawer.closeDrawer(GravityCompat.START, false);

        activity.onBackPressed();
        assertEquals("TAG_FRAGMENT_LIST_M3U", activity.getFragmentHelper().getCurrentTag());
        assertEquals(View.VISIBLE, binding(activity).contentMain.layoutContainer.getVisibility());
        idle();

        activity.onBackPressed();
        assertEquals(0, activity.getFragmentHelper().getBackStackCount());
        assertEquals(View.GONE, binding(activity).contentMain.layoutContainer.getVisibility());
        assertEquals(View.VISIBLE, binding(activity).contentMain.viewPager.getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void tabsFollowTheServerCount() {
        IPTVProsMainActivity noHome = Robolectric.buildActivity(IPTVProsMainActivity.class).setup().get();
        assertEquals(2, noHome.getTabFragments().size());
        binding(noHome).contentMain.tabLayout.getTabAt(1).select();
        assertEquals(1, noHome.getCurrentTabIndex());
        assertEquals(1, noHome.getViewPager().getCurrentItem());
        assertTrue(noHome.getTabFragments().get(1) == noHome.favoritesFragment);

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
        settings().put("freq_open_ad", 2L);
        ActivityController<IPTVProsMainActivity> controller = Robolectric.buildActivity(IPTVProsMainActivity.class).setup();
        IPTVProsMainActivity activity = controller.get();

        activity.setSkipOpenAd(true);
        controller.pause().stop().restart().start().resume();
        assertFalse(activity.shouldSkipOpenAd());
        assertEquals(0, openClicks());

        controller.pause().stop().restart().start().resume();
        controller.pause().stop().restart().start().resume();
        assertEquals(2, openClicks());
    }

    private static int openClicks() {
        return ((Number) settings().read("open_ads_click", Reflection.getOrCreateKotlinClass(Integer.class), null)).intValue();
    }

    @Test
    public void aResolvedLinkIsPlayedAndAFailureShowsItsMessage() {
        IPTVProsMainActivity activity = Robolectric.buildActivity(IPTVProsMainActivity.class).setup().get();
        activity.currentLink = new LinkModel("en", "encrypted", null);
        ArrayList<LinkModel> resolved = new ArrayList<>(Collections.singletonList(
                new LinkModel("en", "http://127.0.0.1/play.m3u8", "http://127.0.0.1/file.mp4")));

        activity.getViewModel().getLinkResult().setValue(new AppResult<>(200, null, resolved));
        idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://127.0.0.1/play.m3u8", intent.getDataString());
        assertEquals("http://127.0.0.1/file.mp4", intent.getStringExtra("link_download"));
        assertTrue(activity.shouldSkipOpenAd());

        activity.getViewModel().getLinkResult().setValue(new AppResult<>(500, "link expired"));
        assertEquals("link expired", ShadowToast.getTextOfLatestToast());
        activity.getViewModel().getLinkResult().setValue(null);
        assertEquals(activity.getString(R.string.info_server_error), ShadowToast.getTextOfLatestToast());
    }
}
