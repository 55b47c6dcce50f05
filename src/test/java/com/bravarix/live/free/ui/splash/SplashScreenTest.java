/*
 * Drives the splash with chosen Firebase Remote Config values and checks the upgrade prompt, the
 * ban prompt and the splash ad dialog shown on every Nth launch. launch() turns key/value pairs
 * into defaults installed between create() and start(). nextScreen() polls the looper until an
 * activity starts or a dialog shows. dialog() and click() act on the latest MaterialDialog, and
 * the @After step puts the XML defaults back.
 */
package com.bravarix.live.free.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.settings.BundleManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.bravarix.live.free.IPTVProsApplication;
import com.bravarix.live.free.R;
import com.bravarix.live.free.ui.main.IPTVProsMainActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Reflection;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The splash with remote values: the upgrade prompt and the ban, and the splash ad on every
 * Nth launch. The remote values arrive while the fetch is pending, as a fetch would bring them.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    /**
     * The link the upgrade prompt's accept button must open as an ACTION_VIEW intent.
     */
    private static final String LINK = "https://127.0.0.1/update";

    /**
     * launch() replaces the remote defaults, so the XML defaults are restored after each test for
     * code that reads them later.
     */
    @After
    public void restoreDefaults() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults);
    }

    private static BundleManager settings() {
        return ((IPTVProsApplication) RuntimeEnvironment.getApplication()).getAppComponent().getSettings();
    }

    /**
     * remote is a flat list of alternating keys and values: ("isBanned", true) gives
     * {isBanned=true}, and an odd count throws ArrayIndexOutOfBoundsException. The defaults are
     * set after create() and before start(), and that order is kept on purpose.
     */
    private static IptvProsSplashActivity launch(Object... remote) {
        ActivityController<IptvProsSplashActivity> controller = Robolectric.buildActivity(IptvProsSplashActivity.class).create();
        Map<String, Object> values = new HashMap<>();
        for (int i = 0; i < remote.length; i += 2) {
            values.put((String) remote[i], remote[i + 1]);
        }
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(values);
        return controller.start().resume().visible().get();
    }

    /**
     * The wait stops on a started activity, a showing dialog or 100 rounds. It returns null both
     * when a dialog stopped it and when time ran out, and the ban and ad tests rely on that null.
     */
    private static Intent nextScreen(IptvProsSplashActivity splash) throws InterruptedException {
        Intent next = null;
        // The dialog check sits in the loop condition so that a prompt waiting for a click ends
        // the wait at once instead of idling through 10 s of looper time.
        for (int i = 0; i < 100 && next == null && !showing(ShadowDialog.getLatestDialog()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(splash).getNextStartedActivity();
        }
        return next;
    }

    private static boolean showing(Dialog dialog) {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Asserts that the latest dialog is showing, so any click made with no prompt up fails with a
     * clear assertion.
     */
    private static MaterialDialog dialog() {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(showing(dialog));
        return dialog;
    }

    private static void click(WhichButton button) {
        DialogActionExtKt.getActionButton(dialog(), button).performClick();
    }

    /**
     * Sets the last prompt time to three days ago (3 × 24 × 60 × 60 × 1000 = 259,200,000 ms
     * earlier), past the two-day wait, so the upgrade prompt may show.
     */
    private static void oldPrompt() {
        settings().put("pivot_update_app", System.currentTimeMillis() - 3L * 24 * 60 * 60 * 1000);
    }

    @Test
    public void aNewerVersionPromptsAndAcceptOpensTheUpdateLink() {
        oldPrompt();
        IptvProsSplashActivity splash = launch("version_code", 99999L, "link_update", LINK);
        assertEquals(splash.getString(R.string.title_upgrade), dialog().getView().getTitleLayout().titleView.getText().toString());

        click(WhichButton.POSITIVE);
        // Accepting starts a view intent on the link and finishes the splash instead of opening
        // main.
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(LINK, store.getDataString());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void cancelGoesOnAndThePromptWaitsTwoDays() throws Exception {
        oldPrompt();
        IptvProsSplashActivity splash = launch("version_code", 99999L, "link_update", LINK);
        // Cancelling goes on to main, and the second launch shows it also resets the prompt time,
        // so a launch within two days skips the dialog.
        click(WhichButton.NEGATIVE);
        assertEquals(IPTVProsMainActivity.class.getName(), nextScreen(splash).getComponent().getClassName());

        // Clearing the latest-dialog record means the null check below sees only dialogs from the
        // second launch.
        ShadowDialog.reset();
        splash = launch("version_code", 99999L, "link_update", LINK);
        assertEquals(IPTVProsMainActivity.class.getName(), nextScreen(splash).getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aBannedUserWhoCancelsGetsAToastAndTheAppCloses() throws Exception {
        IptvProsSplashActivity splash = launch("isBanned", true);
        click(WhichButton.NEGATIVE);
        assertEquals(splash.getString(R.string.info_update_new_app), ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
        // No activity is started after the ban, so the poll runs all its rounds and returns null.
        assertNull(nextScreen(splash));
    }

    @Test
    public void theSplashAdComesOnEveryNthLaunchAndTheAppGoesOn() throws Exception {
        settings().setHasBundle(true);
        // With a frequency of 2, the first launch goes straight to main with no dialog and the
        // second shows the welcome dialog; splash_click reads 2 afterwards, one count per launch.
        IptvProsSplashActivity first = launch("ad_types", "facebook", "freq_splash_ad", 2L);
        assertEquals(IPTVProsMainActivity.class.getName(), nextScreen(first).getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());

        IptvProsSplashActivity second = launch("ad_types", "facebook", "freq_splash_ad", 2L);
        // Null here means the poll stopped on the showing ad dialog rather than on a started
        // activity.
        assertNull(nextScreen(second));
        TextView greeting = dialog().findViewById(com.afollestad.materialdialogs.R.id.md_text_message);
        assertEquals(String.format(second.getString(R.string.format_welcome), second.getString(R.string.app_name)),
                greeting.getText().toString());
        click(WhichButton.POSITIVE);
        assertEquals(IPTVProsMainActivity.class.getName(), nextScreen(second).getComponent().getClassName());
        assertEquals(2, ((Number) settings().read("splash_click", Reflection.getOrCreateKotlinClass(Integer.class), null)).intValue());
    }
}
