/*
 * Runs one add-bundle form through a series of rejected submissions and compares each with the
 * newest toast. The cases are a blank URL, a malformed URL, a file URL that is not a playlist, a
 * playlist that is already stored, a playlist the server answers with 404, a submission with no
 * active network, and a server bundle whose server has stopped. The same repository is checked at
 * the end to hold only the bundle inserted at the start.
 */
package com.bravarix.live.free.ui.bundle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.PlaylistServer.await;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.databinding.AddBundleBinding;

import com.app.data.repository.database.model.LocalBundleModel;
import com.bravarix.live.free.R;

import java.util.ArrayList;

import local.BundleRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.ContentServer;
import testing.PlaylistServer;

/**
 * What the add-bundle form tells the user when an entry is wrong or the fetch fails; none of these
 * stores a bundle.
 */
@RunWith(RobolectricTestRunner.class)
public class AddBundleErrorsTest {

    @Test
    public void eachWrongEntryOrFailedFetchShowsItsMessageAndStoresNothing() throws Exception {
        IPTVProsAddBundleActivity screen = Robolectric.buildActivity(IPTVProsAddBundleActivity.class).setup().get();
        String notM3u = screen.getString(R.string.info_invalid_url_m3u);
        // Two spaces count as empty, so the message is the empty-field template filled with the
        // URL field's title.
        assertEquals(screen.getString(R.string.format_empty_field, screen.getString(R.string.title_bundle_url)), submit(screen, "  "));
        assertEquals(notM3u, submit(screen, "not a url"));
        assertEquals(notM3u, submit(screen, "http://127.0.0.1:8080/list.txt"));

        // try-with-resources closes the playlist server even when an assertion inside fails.
        try (PlaylistServer playlists = new PlaylistServer()) {
            String saved = playlists.put("/saved.m3u", "#EXTM3U\n#EXTINF:-1,A\nhttp://127.0.0.1/a.ts\n");
            BundleRepository db = new BundleRepository(screen);
            // Stored directly with no channels, so submitting the same URL can only be turned away
            // as a duplicate.
            db.insert(new LocalBundleModel("Saved", saved, null, null, 1, 0), new ArrayList<>());
            assertEquals(screen.getString(R.string.info_bundle_existed), submit(screen, saved));
            // The playlist is gone from its server.
            assertEquals("HTTP 404", submit(screen, saved.replace("saved", "gone")));

            ConnectivityManager connectivity = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo online = connectivity.getActiveNetworkInfo();
            // With no active network info, the screen sees the device as offline; the saved info
            // is put back right after so the next case is not also refused for connectivity.
            shadowOf(connectivity).setActiveNetworkInfo(null);
            // A path that was never stored, so the duplicate rule cannot be what produced this
            // message.
            assertEquals(screen.getString(R.string.info_lose_internet), submit(screen, saved.replace("saved", "new")));
            shadowOf(connectivity).setActiveNetworkInfo(online);

            // A server bundle whose server does not answer.
            ContentServer server = new ContentServer("127.0.0.1", 0);
            // The server was opened on port 0, meaning any free port, and is stopped here, so its
            // port is known but nothing answers on it.
            server.stop();
            // Only the absence of the success message is asserted, because the exact text for a
            // refused connection is not fixed by this test.
            assertNotEquals(screen.getString(R.string.info_save_bundle_success), submit(screen, "http://127.0.0.1:" + server.getPort() + "/"));
            // One bundle, still the pre-inserted one, shows that no rejected submission was
            // stored.
            assertEquals(1, db.getBundles().size());
            assertEquals("Saved", db.getBundles().get(0).getName());
        }
    }

    /** Types the URL, taps add and gives the message the user then sees. */
    private static String submit(IPTVProsAddBundleActivity screen, String url) {
        // The toast count is taken before the click, so await waits for a new toast instead of
        // reading an older one; the URL is the assertion message, which names the entry that
        // failed.
        int shown = ShadowToast.shownToastCount();
        AddBundleBinding form = (AddBundleBinding) screen.getViewBinding();
        form.edUri.setText(url);
        form.btnAdd.performClick();
        assertTrue(url, await(() -> ShadowToast.shownToastCount() > shown));
        return ShadowToast.getTextOfLatestToast();
    }
}
