/*
 * Plays videos from the detail screen against a local content server saved as the current bundle
 * before the main activity is built. The first test picks a language, confirms external play and
 * is sent to the player's store page while the player is missing. It then installs the player,
 * repeats the steps, and checks the view Intent built from the link resolved at the server and the
 * view-count reply. The second test shows that an episode skips the language dialog and that an
 * empty link gives the link error without starting anything.
 */
package com.bravarix.live.free.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static testing.PlaylistServer.await;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import app.iptv.home.VideoDetailFragment;
import app.settings.BundleManager;
import server.ContentServer;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.internal.list.PlainListDialogAdapter;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.app.data.model.AppVideoModel;
import com.app.data.model.BundleModel;
import com.app.data.model.LinkModel;
import com.bravarix.live.free.IPTVProsApplication;
import com.bravarix.live.free.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Play from the video detail: language, player confirm, the player app missing or present,
 * the link resolved at the content server (the stand-in on loopback) and the view count.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {
    /**
     * Started before each test and stopped after it, so every test has its own port.
     */
    private ContentServer server;
    /**
     * Built after the bundle is saved, so it starts with the server bundle as current.
     */
    private IPTVProsMainActivity activity;

    @Before
    public void startWithAServerBundle() throws Exception {
        server = new ContentServer("127.0.0.1", 0);
        BundleManager settings = ((IPTVProsApplication) RuntimeEnvironment.getApplication()).getAppComponent().getSettings();
        // The bundle points at the local server's port; the remaining constructor values are taken
        // as given.
        settings.saveBundle(new BundleModel(1, "Stand-in", null, "127.0.0.1:" + server.getPort() + "/", "sk-4c1d7e", 0, 3, "5E:8F"));
        activity = Robolectric.buildActivity(IPTVProsMainActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aVideoPlaysInThePlayerAppWithItsResolvedLinkOrSendsTheUserToTheStore() {
        // As the server lists "Night Train": an English link that needs resolving, a Spanish one that doesn't.
        AppVideoModel video = new AppVideoModel(1, "Night Train", null, null, new ArrayList<>(Arrays.asList(
                new LinkModel("en", "enc-9f2a", "enc-9f2b"), new LinkModel("es", "http://127.0.0.1/es.mp4", ""))),
                null, null, 0, false, false);
        openAndPlay(video);
        // Language codes are shown as names, in the order of the video's links.
        assertEquals(Arrays.asList("English", "Spanish"), languages().getItems$core());
        languages().itemClicked(0);
        confirmPlay();
        // No player package is known yet, so confirming shows the install message and starts the
        // player's store page instead.
        assertEquals(activity.getString(R.string.info_install_app_player), ShadowToast.getTextOfLatestToast());
        assertEquals("https://play.google.com/store/apps/details?id=org.videolan.vlc",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // Once the player package is registered, play is pressed again and the same language and
        // confirm steps are repeated.
        installPlayer();
        play();
        languages().itemClicked(0);
        confirmPlay();
        // The English link is resolved at the server asynchronously; peekNextStartedActivity waits
        // without removing the Intent that is read next.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, player.getAction());
        assertEquals("org.videolan.vlc", player.getPackage());
        assertEquals("http://media.example.net/movies/night-train.mp4", player.getDataString());
        assertEquals("video/*", player.getType());
        assertEquals("Night Train", player.getStringExtra("title"));
        assertEquals("http://media.example.net/movies/night-train-dl.mp4", player.getStringExtra("link_download"));
        // The view counted at the server; the activity logs this reply.
        await(() -> activity.getViewModel().getUpdateViewCountResult().getValue() != null);
        assertEquals("Night Train: 121 views", activity.getViewModel().getUpdateViewCountResult().getValue().getMsg());
    }

    @Test
    public void anEpisodeSkipsTheLanguageAndWithoutALinkShowsTheLinkError() {
        // The player is installed first, so the failure below can only come from the empty link.
        installPlayer();
        // The second-to-last flag marks this video as an episode, which is why no language dialog
        // is expected before the confirm dialog.
        AppVideoModel episode = new AppVideoModel(7, "Episode 7", null, null,
                new ArrayList<>(Arrays.asList(new LinkModel("la", "", ""))), null, null, 0, true, false);
        openAndPlay(episode);
        confirmPlay();
        assertEquals(activity.getString(R.string.info_link_error), ShadowToast.getTextOfLatestToast());
        // The link error stops play before any activity is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Waits until the detail fragment is on top and its view exists, because its play button is
     * reached through that view's binding.
     */
    private void openAndPlay(AppVideoModel video) {
        activity.openDetailWithAd(video);
        await(() -> activity.getFragmentHelper().getLatestFragment() instanceof VideoDetailFragment
                && activity.getFragmentHelper().getLatestFragment().getView() != null);
        play();
    }

    private void play() {
        ((VideoDetailFragment) activity.getFragmentHelper().getLatestFragment()).getViewBinding().buttonPlay.performClick();
    }

    /**
     * Asserts that the newest dialog is the language picker before returning its list adapter;
     * getItems$core is the name the Kotlin accessor has when called from Java.
     */
    private static PlainListDialogAdapter languages() {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Select language", dialog.getView().getTitleLayout().titleView.getText().toString());
        return (PlainListDialogAdapter) DialogListExtKt.getListAdapter(dialog);
    }

    /**
     * Asserts that the newest dialog is the external-player confirm before pressing its positive
     * button.
     */
    private static void confirmPlay() {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Play with external player", dialog.getView().getTitleLayout().titleView.getText().toString());
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
    }

    /**
     * Registers the package through the shadow package manager, so lookups by the player's package
     * name now find it.
     */
    private void installPlayer() {
        PackageInfo player = new PackageInfo();
        player.packageName = "org.videolan.vlc";
        player.applicationInfo = new ApplicationInfo();
        player.applicationInfo.packageName = player.packageName;
        shadowOf(activity.getPackageManager()).installPackage(player);
    }
}
