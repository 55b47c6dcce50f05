/*
 * Drives the main activity's Bundles tab under Robolectric against two local servers. saveBundles
 * stores two bundles: a playlist bundle whose URL serves a one-channel playlist, and a server
 * bundle pointing at a loopback ContentServer. Each test opens the tab, acts on a row and awaits
 * the result. Rows are read from the list's laid-out view holders, and a row menu is reached
 * through ShadowPopupMenu and confirmed through the latest MaterialDialog. Effects are checked in
 * the cache, the settings, the repository and the latest toast. tearDown stops both servers after
 * each test.
 */
package app.iptv.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.PlaylistServer.await;

import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ActivityMainBinding;
import app.databinding.FragmentHomeBinding;
import app.databinding.FragmentListDataBinding;
import app.databinding.ItemBundleBinding;
import app.settings.BundleManager;
import base.BaseViewHolder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.app.data.model.AppVideoModel;
import com.app.data.repository.database.model.LocalBundleModel;
import com.app.data.repository.database.model.LocalM3uModel;
import com.bravarix.live.free.IPTVProsApplication;
import com.bravarix.live.free.R;
import com.bravarix.live.free.ui.main.IPTVProsMainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Reflection;
import local.BundleRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import server.ContentServer;
import testing.PlaylistServer;

/**
 * The Bundles tab over a saved playlist (on loopback, three channels in two groups) and a saved
 * server bundle (the content-server stand-in): list, pick, open, filter, reload and delete.
 */
@RunWith(RobolectricTestRunner.class)
public class BundleListFragmentTest {
    private ContentServer server;
    private PlaylistServer playlists;
    private BundleRepository db;
    private String playlistUrl;
    private String endpoint;
    private IPTVProsMainActivity main;

    @Before
    public void saveBundles() throws Exception {
        // Port 0 lets the system pick a free port; the endpoint is then built from the bound port,
        // with no scheme, the way a saved bundle stores it.
        server = new ContentServer("127.0.0.1", 0);
        endpoint = "127.0.0.1:" + server.getPort() + "/";
        playlists = new PlaylistServer();
        // The served playlist holds one channel, "Replaced", unlike the three stored below, so
        // after a reload the names show whether the channels came from the URL.
        playlistUrl = playlists.put("/tv.m3u", "#EXTM3U\n#EXTINF:-1,Replaced\nhttp://127.0.0.1/r.ts\n");
        db = new BundleRepository(RuntimeEnvironment.getApplication());
        // The playlist bundle goes in first and the server bundle second, so the list shows them
        // at positions 0 and 1, which every row(0) and row(1) below relies on.
        db.insert(new LocalBundleModel("Playlist", playlistUrl, null, null, 1, 0), Arrays.asList(
                new LocalM3uModel("News 1", null, "News", "http://127.0.0.1/1.ts"),
                new LocalM3uModel("Sport 2", null, "Sports", "http://127.0.0.1/2.ts"),
                new LocalM3uModel("News 3", null, "News", "http://127.0.0.1/3.ts")));
        // The server bundle carries no channel list, hence null.
        db.insert(new LocalBundleModel("Server", endpoint, "sk-4c1d7e", "5E:8F", 0, 3), null);
        settings().put("server_count", 1);
    }

    @After
    public void tearDown() {
        server.stop();
        playlists.close();
    }

    @Test
    public void bundlesTabListsTheSavedBundles() {
        openBundlesTab();
        // Three tab fragments, with the pager on index 1, the Bundles tab that openBundlesTab
        // selected.
        assertEquals(3, main.getTabFragments().size());
        assertEquals(1, main.getViewPager().getCurrentItem());
    }

    @Test
    public void pickingAServerBundleMakesItCurrentResetsTheCacheAndShowsItsHome() throws Exception {
        openBundlesTab();
        main.getCacheManager().put("home_page_0", "old server's page");
        // The row's click listener sits on the first child of its ripple layout, not on the row
        // view itself.
        row(1).layoutRipple.getChildAt(0).performClick();

        // Picking a bundle sends the pager back to the Home tab at index 0.
        assertEquals(0, main.getViewPager().getCurrentItem());
        assertEquals(endpoint, settings().get("url_endpoint", Reflection.getOrCreateKotlinClass(String.class)));
        // Polled, because the cache reset may land after the click returns.
        assertTrue(await(() -> main.getCacheManager().get("home_page_0") == null));
        FragmentHomeBinding home = main.homeFragment.getViewBinding();
        assertTrue(await(() -> home.layoutEmpty.getChildCount() > 0));
        // Content is shown, so the empty-state text stays hidden.
        assertEquals(View.GONE, home.textEmpty.getVisibility());

        // Picked again, the current bundle is kept as it is, with its cache.
        main.getCacheManager().put("home_page_0", "this server's page");
        row(1).layoutRipple.getChildAt(0).performClick();
        // The sleep and the idle give any reset a chance to run before the check; the page put in
        // just before must still be there.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("this server's page", main.getCacheManager().get("home_page_0"));
    }

    @Test
    public void reloadingAPlaylistBundleReplacesItsChannelsFromItsUrl() {
        openBundlesTab();
        Menu menu = openRowMenu(1);
        // Reload is hidden for the server bundle at row 1; only the playlist bundle at row 0
        // offers it.
        assertFalse(menu.findItem(R.id.action_reload).isVisible());
        menu = openRowMenu(0);
        pick(menu, R.id.action_reload);
        assertTrue(await(() -> main.getString(R.string.info_reload_success).equals(ShadowToast.getTextOfLatestToast())));
        // Only the served channel remains and the three inserted ones are gone; names drops the
        // grid's ad rows.
        assertEquals(Arrays.asList("Replaced"), names(db.getGroupVideos(1, 10, 0, null, null).getDatas()));
    }

    @Test
    public void deletingBundlesAndTheCurrentServerBundleClearsIt() {
        // The server bundle, second in the repository, is made current, so deleting it later must
        // also clear the current-bundle settings.
        settings().saveBundle(db.getBundles().get(1));
        openBundlesTab();
        // Row 0 is the playlist bundle; once it is deleted only the server row is left.
        pick(openRowMenu(0), R.id.action_delete);
        assertTrue(await(() -> rows().equals(Arrays.asList("Server"))));
        assertEquals(main.getString(R.string.info_delete_successfully), ShadowToast.getTextOfLatestToast());

        // A cached page is put in so the test can see that deleting the current bundle drops the
        // cache too.
        main.getCacheManager().put("home_page_0", "server page");
        pick(openRowMenu(0), R.id.action_delete);
        assertTrue(await(() -> rows().isEmpty()));
        // With the current bundle deleted, the endpoint setting reads back empty and hasBundle is
        // false.
        assertEquals(Arrays.asList("", false), Arrays.asList(
                settings().get("url_endpoint", Reflection.getOrCreateKotlinClass(String.class)), settings().hasBundle()));
        assertNull(main.getCacheManager().get("home_page_0"));
        assertTrue(db.getBundles().isEmpty());
    }

    /**
     * The same BundleManager the activity is injected with, taken from the application graph.
     */
    private static BundleManager settings() {
        return ((IPTVProsApplication) RuntimeEnvironment.getApplication()).getAppComponent().getSettings();
    }

    private void openBundlesTab() {
        // setup runs the activity through its lifecycle up to resume, so the tab layout and
        // fragments exist before a tab is selected.
        main = Robolectric.buildActivity(IPTVProsMainActivity.class).setup().get();
        ((ActivityMainBinding) main.getViewBinding()).contentMain.tabLayout.getTabAt(1).select();
        assertTrue(await(() -> rows().equals(Arrays.asList("Playlist", "Server"))));
    }

    private RecyclerView bundleList() {
        return ((FragmentListDataBinding) main.bundlesFragment.getViewBinding()).recyclerView;
    }

    private ItemBundleBinding row(int position) {
        // The row must be laid out, as findViewHolderForAdapterPosition gives null for a position
        // with no view.
        return (ItemBundleBinding) ((BaseViewHolder) bundleList().findViewHolderForAdapterPosition(position)).getBinding();
    }

    private List<String> rows() {
        List<String> names = new ArrayList<>();
        // Before the fragment has a view there is no list, so this gives an empty list instead of
        // throwing, which lets await poll from the first moment.
        RecyclerView list = main.bundlesFragment.getView() == null ? null : bundleList();
        // Only attached children are read, so names come in screen order and off-screen rows are
        // not counted.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            BaseViewHolder row = (BaseViewHolder) list.getChildViewHolder(list.getChildAt(i));
            names.add(((ItemBundleBinding) row.getBinding()).textName.getText().toString());
        }
        return names;
    }

    /** Taps the row's "more" button and gives the menu that pops up. */
    private Menu openRowMenu(int position) {
        row(position).buttonMore.performClick();
        return ShadowPopupMenu.getLatestPopupMenu().getMenu();
    }

    /** Picks the item of the latest pop-up menu and confirms the dialog it opens. */
    private void pick(Menu menu, int itemId) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The shadow hands out the popup's listener, so the item is chosen by calling it directly
        // with the menu's item.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menu.findItem(itemId));
        // Each action picked in these tests opens a confirmation dialog; the positive button
        // carries it out.
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
    }

    /** The channel names, without the ad rows of the grid. */
    private static List<String> names(List<AppVideoModel> videos) {
        List<String> names = new ArrayList<>();
        for (AppVideoModel video : videos) {
            // A row with a native ad is an ad row and is skipped.
            if (video.getNativeAd() == null) names.add(video.getName());
        }
        return names;
    }
}
