/*
 * Checks the happy paths of the add-bundle form, reached the way a user gets there: the main
 * screen's add menu item. The playlist test serves a two-channel M3U file locally, submits it with
 * a name, and checks the success toast, the cleared URL field, the stored bundle and its channels
 * in playlist order, then follows Up back to a new main activity whose Bundles tab lists it. The
 * server test submits a content-server URL with no name and checks the stored server bundle and
 * the settings that make it the current one.
 */
package com.bravarix.live.free.ui.bundle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.PlaylistServer.await;

import android.content.Intent;

import app.databinding.AddBundleBinding;
import app.databinding.FragmentListDataBinding;
import app.databinding.ItemBundleBinding;
import app.settings.BundleManager;
import base.BaseViewHolder;

import com.app.data.model.AppVideoModel;
import com.app.data.model.BundleModel;
import com.bravarix.live.free.IPTVProsApplication;
import com.bravarix.live.free.R;
import com.bravarix.live.free.ui.main.IPTVProsMainActivity;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Reflection;
import local.BundleRepository;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ContentServer;
import testing.PlaylistServer;

/**
 * The add action of the main screen opens the add-bundle form; a playlist URL or a content-server
 * URL typed there is fetched, stored and then listed on the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AddBundleTest {
    /**
     * Created only by the test that needs it and closed in tearDown, which checks for null so each
     * test releases only what it started.
     */
    private PlaylistServer playlists;
    private ContentServer server;

    /**
     * Runs after each test even when an assertion fails, so no local server stays bound between
     * tests.
     */
    @After
    public void tearDown() {
        if (playlists != null) playlists.close();
        if (server != null) server.stop();
    }

    @Test
    public void addsAnM3uPlaylistByUrlAndListsIt() throws Exception {
        playlists = new PlaylistServer();
        // Two entries: the first carries a group-title attribute, the second has none; both names
        // are expected back in this order.
        String url = playlists.put("/tv.m3u", "#EXTM3U\n#EXTINF:-1 group-title=\"News\",News One\n"
                + "http://127.0.0.1/1.ts\n#EXTINF:-1,Film Two\nhttp://127.0.0.1/2.ts\n");
        IPTVProsAddBundleActivity screen = openForm();

        submit(screen, "My TV", url);
        // Fetching and storing happen off the main thread, so the test waits for the success toast
        // rather than reading it at once.
        assertTrue(await(() -> screen.getString(R.string.info_save_bundle_success).equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("", form(screen).edUri.getText().toString());
        BundleModel saved = new BundleRepository(screen).getBundles().get(0);
        // Comparing lists reports name, URI and the M3U flag (1 for a playlist) together in a
        // single failure message.
        assertEquals(Arrays.asList("My TV", url, 1), Arrays.asList(saved.getName(), saved.getUri(), saved.isM3u()));
        List<String> channels = new ArrayList<>();
        // Reads back the channels stored for the new bundle's id, showing that the fetched
        // playlist was parsed and saved with the bundle.
        for (AppVideoModel video : new BundleRepository(screen).getGroupVideos(saved.getId(), 10, 0, null, null).getDatas()) {
            channels.add(video.getName());
        }
        assertEquals(Arrays.asList("News One", "Film Two"), channels);

        // Up leads back to the main screen, whose Bundles tab lists the new bundle.
        screen.onSupportNavigateUp();
        // Robolectric records the Intent started by Up without launching it, so a new main
        // activity is built from that Intent.
        IPTVProsMainActivity main = Robolectric.buildActivity(IPTVProsMainActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        // The Bundles tab fills its rows asynchronously; bundleRows returns an empty list until
        // they are laid out, so await retries.
        assertTrue(await(() -> bundleRows(main).equals(Arrays.asList("My TV"))));
    }

    @Test
    public void addsAServerBundleValidatedAtItsServerAndMakesItCurrent() throws Exception {
        // Port 0 takes any free port, and getPort reads back the one actually bound.
        server = new ContentServer("127.0.0.1", 0);
        String endpoint = "127.0.0.1:" + server.getPort() + "/";
        IPTVProsAddBundleActivity screen = openForm();

        submit(screen, "", "http://" + endpoint);
        assertTrue(await(() -> screen.getString(R.string.info_save_bundle_success).equals(ShadowToast.getTextOfLatestToast())));
        BundleModel saved = new BundleRepository(screen).getBundles().get(0);
        // The API key, the M3U flag 0 and the version code 3 can only come from the server's
        // reply, since the form sent just the URL.
        assertEquals(Arrays.asList(endpoint, endpoint, "sk-4c1d7e", 0, 3),
                Arrays.asList(saved.getName(), saved.getUri(), saved.getApiKey(), saved.isM3u(), saved.getVersionCode()));
        // Only a non-empty value is required, as the exact value depends on the server.
        assertTrue(saved.getSha1().length() > 0);
        BundleManager settings = ((IPTVProsApplication) RuntimeEnvironment.getApplication()).getAppComponent().getSettings();
        assertEquals(endpoint, settings.get("url_endpoint", Reflection.getOrCreateKotlinClass(String.class)));
        assertEquals("sk-4c1d7e", settings.get("api_key", Reflection.getOrCreateKotlinClass(String.class)));
        // The new server bundle becomes the current one: the endpoint and key are in settings,
        // hasBundle is true and the server count is 1.
        assertEquals(Arrays.asList(true, 1), Arrays.asList(settings.hasBundle(), settings.getServerCount()));
    }

    /**
     * Clicking add makes the main activity record the form's Intent and finish itself; the form is
     * then built from that exact Intent so it receives whatever main put in it.
     */
    private static IPTVProsAddBundleActivity openForm() {
        IPTVProsMainActivity main = Robolectric.buildActivity(IPTVProsMainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_add);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertTrue(main.isFinishing());
        return Robolectric.buildActivity(IPTVProsAddBundleActivity.class, intent).setup().get();
    }

    private static AddBundleBinding form(IPTVProsAddBundleActivity screen) {
        return (AddBundleBinding) screen.getViewBinding();
    }

    private static void submit(IPTVProsAddBundleActivity screen, String name, String url) {
        form(screen).edName.setText(name);
        form(screen).edUri.setText(url);
        form(screen).btnAdd.performClick();
    }

    /** The names shown in the rows of the Bundles tab. */
    static List<String> bundleRows(IPTVProsMainActivity main) {
        List<String> names = new ArrayList<>();
        if (main.bundlesFragment.getView() != null) {
            RecyclerView list = ((FragmentListDataBinding) main.bundlesFragment.getViewBinding()).recyclerView;
            for (int i = 0; i < list.getChildCount(); i++) {
                BaseViewHolder row = (BaseViewHolder) list.getChildViewHolder(list.getChildAt(i));
                names.add(((ItemBundleBinding) row.getBinding()).textName.getText().toString());
            }
        }
        return names;
    }
}
