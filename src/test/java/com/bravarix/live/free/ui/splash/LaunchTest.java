/*
 * Launches the splash activity under Robolectric and checks its two ways out. With one saved
 * server bundle, the splash shows its progress bar, stores the ad settings from remote config,
 * records the server count and starts the main activity. With no active network and a failed
 * cache-start response, it toasts the lost-internet message and still starts main. settings() and
 * stored() read back what the launch wrote, through the application's component.
 */
package com.bravarix.live.free.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import app.presentation.media.InitCacheViewModel;
import app.settings.BundleManager;
import local.BundleRepository;

import com.app.base.entity.AppResponse;
import com.app.data.repository.database.model.LocalBundleModel;
import com.bravarix.live.free.IPTVProsApplication;
import com.bravarix.live.free.R;
import com.bravarix.live.free.ui.main.IPTVProsMainActivity;

import java.time.Duration;

import kotlin.jvm.internal.Reflection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The launch: the splash's flow to the main screen, and its error path. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private static BundleManager settings() {
        return ((IPTVProsApplication) RuntimeEnvironment.getApplication()).getAppComponent().getSettings();
    }

    /**
     * Reads the key as a Kotlin Long with a null default; a key that was never written gives null,
     * and longValue() then throws a NullPointerException.
     */
    private static long stored(String key) {
        return ((Number) settings().read(key, Reflection.getOrCreateKotlinClass(Long.class), null)).longValue();
    }

    @Test
    public void theSplashShowsProgressStoresTheRemoteAdSettingsInitialisesTheCacheAndOpensMain() throws Exception {
        new BundleRepository(RuntimeEnvironment.getApplication())
                .insert(new LocalBundleModel("Server", "127.0.0.1:9/", "key", "5E:8F", 0, 3), null);
        // setup() runs create, start, resume and visible, so the progress bar is checked on a
        // shown activity.
        IptvProsSplashActivity splash = Robolectric.buildActivity(IptvProsSplashActivity.class).setup().get();
        assertEquals(View.VISIBLE, splash.getBinding().progressBar.getVisibility());

        // Two seconds for the interstitial, then the cache start on a background thread.
        Intent next = null;
        // Each round sleeps 20 ms of real time so background threads can work, then moves the main
        // looper clock on by 100 ms. That allows up to 10 s of looper time, so a 2 s interstitial
        // wait takes about 20 rounds.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(splash).getNextStartedActivity();
        }
        // If the loop ran out, next is still null and this line fails with a NullPointerException.
        assertEquals(IPTVProsMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals(View.GONE, splash.getBinding().progressBar.getVisibility());
        // The ad settings come from the remote-config defaults (res/xml/remote_config_defaults).
        assertEquals("admob", settings().read("ad_types", Reflection.getOrCreateKotlinClass(String.class), null));
        assertEquals(3L, stored("freq_video_ad"));
        assertEquals(6L, stored("freq_native_ad"));
        // The value is a time in milliseconds; only its being written is checked here.
        assertTrue(stored("pivot_update_app") > 0);
        // The cache start counted the saved server bundles, which gives the main screen its Home tab.
        assertEquals(1, settings().getServerCount());
    }

    @Test
    public void anErrorResponseOfflineTellsTheUserAndStillOpensMain() {
        Context context = RuntimeEnvironment.getApplication();
        // A null active network makes the device look offline, the case whose toast text is
        // asserted below.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        IptvProsSplashActivity splash = Robolectric.buildActivity(IptvProsSplashActivity.class).setup().get();
        // The provider returns the view model kept in the splash's own store, and setValue
        // delivers to active observers at once, so the toast and the next activity can be checked
        // without idling the looper; state 2 is the failure state the other tests also check.
        new ViewModelProvider(splash).get(InitCacheViewModel.class).getResponseLiveData()
                .setValue(new AppResponse(2, "Cache start failed"));
        assertEquals(splash.getString(R.string.info_lose_internet), ShadowToast.getTextOfLatestToast());
        assertEquals(IPTVProsMainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
