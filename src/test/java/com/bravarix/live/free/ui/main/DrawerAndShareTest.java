/*
 * Covers the main screen's toolbar title, the drawer header's version line, and the drawer items,
 * each of which is opened with the home button and must close the drawer and start its own page.
 * It also checks that in list mode the home button pops the list instead of opening the drawer,
 * and that a bundle's row menu shares the bundle's name, URI and the app's store line. No frames
 * are drawn under Robolectric, so drawer slides are stepped by hand through settle().
 */
package com.bravarix.live.free.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ActivityMainBinding;
import app.databinding.FragmentListDataBinding;
import app.databinding.ItemBundleBinding;
import base.BaseViewHolder;
import local.BundleRepository;

import com.app.data.repository.database.model.LocalBundleModel;
import com.bravarix.live.free.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * The main screen's toolbar and drawer: the version line, the home button, each drawer
 * item's page, and sharing the app and a bundle with the app's line.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerAndShareTest {
    /**
     * The app's store page, expected in the rating page and in both share texts.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.bravarix.live.free";

    @Test
    public void theHomeButtonOpensTheDrawerAndEachItemClosesItAndOpensItsPage() {
        IPTVProsMainActivity activity = Robolectric.buildActivity(IPTVProsMainActivity.class).setup().get();
        ActivityMainBinding screen = (ActivityMainBinding) activity.getViewBinding();
        DrawerLayout drawer = screen.drawerLayout;
        assertEquals("IPTV Pros", activity.getSupportActionBar().getTitle());
        // The version text sits in the navigation view's first header view.
        assertEquals("Version 1.0", ((TextView) screen.navigationView.getHeaderView(0).findViewById(R.id.tv_version)).getText());

        // The order here fixes the index each page is read back from in the assertions below.
        int[] items = {R.id.action_contact_us, R.id.action_privacy_policy, R.id.action_rate_me, R.id.action_share,
                R.id.action_support_us, R.id.action_term_of_conditional};
        Intent[] pages = new Intent[items.length];
        for (int i = 0; i < items.length; i++) {
            // A RoboMenuItem with the platform home id is the same event the toolbar's home button
            // delivers.
            activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
            settle(drawer);
            assertTrue(drawer.isDrawerOpen(GravityCompat.START));
            screen.navigationView.getMenu().performIdentifierAction(items[i], 0);
            settle(drawer);
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
            // Every page launch marks the next return to the app as one that should not show the
            // open ad.
            assertTrue(activity.shouldSkipOpenAd());
            // getNextStartedActivity removes the Intent it returns, so each pass reads only the
            // page its own item started.
            pages[i] = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_SENDTO, pages[0].getAction());
        assertEquals("mailto:support@example.com", pages[0].getDataString());
        assertEquals("IPTV Pros - Contact us", pages[0].getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("https://example.com/privacy-policy", pages[1].getDataString());
        assertEquals(STORE, pages[2].getDataString());
        assertEquals("Share via", pages[3].getStringExtra(Intent.EXTRA_TITLE));
        // The share item starts a chooser: the title is on the outer Intent and the actual send
        // Intent is inside it as EXTRA_INTENT.
        Intent share = pages[3].getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Watch your TV channels and playlists with IPTV Pros: " + STORE, share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("https://t.me/example_support", pages[4].getDataString());
        assertEquals("https://example.com/terms", pages[5].getDataString());

        // In list mode the home button goes back instead.
        activity.openListFragment(R.string.title_genres, 3);
        // Settled so the list fragment is in place before the home button is pressed.
        settle(drawer);
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // In list mode home popped the list, so the stack is empty and the drawer stayed closed.
        assertEquals(0, activity.getFragmentHelper().getBackStackCount());
    }

    // Lets the drawer's slide finish: nothing draws here, so its scroll is stepped as a frame would.
    private static void settle(DrawerLayout drawer) {
        // 50 steps of 20 ms give the drawer one second of looper time; computeScroll advances its
        // slide as a drawn frame would.
        for (int i = 0; i < 50; i++) {
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    @Test
    public void aBundleIsSharedFromItsMenuWithTheAppsLine() throws InterruptedException {
        // Inserted before the activity is created so the Bundles tab loads it on start; the
        // channel list is null.
        new BundleRepository(RuntimeEnvironment.getApplication())
                .insert(new LocalBundleModel("News", "http://127.0.0.1/news.m3u", null, null, 1, 0), null);
        IPTVProsMainActivity activity = Robolectric.buildActivity(IPTVProsMainActivity.class).setup().get();
        RecyclerView list = ((FragmentListDataBinding) activity.bundlesFragment.getViewBinding()).recyclerView;
        // Polls up to 100 times, sleeping 20 ms of real time for the background load and idling
        // the main looper 50 ms, until a first row appears.
        for (int i = 0; i < 100 && list.getChildCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        BaseViewHolder row = (BaseViewHolder) list.getChildViewHolder(list.getChildAt(0));
        ((ItemBundleBinding) row.getBinding()).buttonMore.performClick();

        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's listener with the share item, as a tap on that item would.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.action_share));
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        // The shared text joins the bundle's name, its URI and the app's line with newlines.
        assertEquals("News\nhttp://127.0.0.1/news.m3u\nShared from IPTV Pros: " + STORE,
                share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
