/*
 * Robolectric test that drives the main activity's pop-up ad check with a separate frequency for
 * each entity type. It records each value passed to the callback, then reads the stored open
 * counts.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.settings.BundleManager;

import com.app.base.entity.BaseEntity;
import com.app.data.model.AppVideoModel;
import com.app.data.model.GenreModel;
import com.bravarix.live.free.IPTVProsApplication;
import com.bravarix.live.free.ui.main.IPTVProsMainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The pop-up ad before an open: every Nth open of each entity type, counted per type. */
@RunWith(RobolectricTestRunner.class)
public class EntityAdRuleTest {

    @Test
    public void eachEntityTypeCountsItsOwnOpensAndEveryOpenGoesOn() {
        BundleManager settings = ((IPTVProsApplication) RuntimeEnvironment.getApplication()).getAppComponent().getSettings();
        // A video ad falls on every 2nd video open, and a genre ad on every 3rd genre open.
        settings.put("freq_video_ad", 2L);
        settings.put("freq_genre_ad", 3L);
        IPTVProsMainActivity activity = Robolectric.buildActivity(IPTVProsMainActivity.class).setup().get();
        AppVideoModel video = new AppVideoModel(7L, "Film", null, null, null, null, null, 0L, false, false);
        GenreModel genre = new GenreModel(3L, "Drama", null);
        List<Boolean> turns = new ArrayList<>();
        Function1<Boolean, Unit> record = turn -> {
            turns.add(turn);
            return Unit.INSTANCE;
        };

        // Without a server bundle pop-up ads are off and nothing is counted.
        activity.checkShowPopUpAdsWithOriginalCallback(video, 0L, null, record);
        settings.setHasBundle(true);
        // Traced: video opens 1, 2 and 3 give false, true, false, and genre opens 1, 2 and 3 give
        // false, false, true. With the first no-bundle call in front, this makes the seven
        // expected values.
        for (BaseEntity entity : Arrays.<BaseEntity>asList(video, genre, video, genre, genre, video)) {
            activity.checkShowPopUpAdsWithOriginalCallback(entity, 0L, null, record);
        }
        assertEquals(Arrays.asList(false, false, false, true, false, true, false), turns);

        // The fourth video open is the ad's turn; the stand-in shows none and the detail opens.
        activity.openDetailWithAd(video);
        // Runs the work posted to the main looper, so the detail fragment has been added before it
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_DETAIL_MOVIE"));
        // Three video opens in the loop plus openDetailWithAd make 4; the no-bundle call added
        // none, or this would be 5. Genre was opened three times.
        assertEquals(4, clicks(settings, "video_click"));
        assertEquals(3, clicks(settings, "genre_click"));
    }

    private static int clicks(BundleManager settings, String key) {
        return ((Number) settings.read(key, Reflection.getOrCreateKotlinClass(Integer.class), null)).intValue();
    }
}
