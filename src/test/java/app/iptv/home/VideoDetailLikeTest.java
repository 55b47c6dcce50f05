/*
 * Checks that the detail screen's like button toggles a video's favourite state, both in
 * CacheManager storage and in the fragment's model. The main activity is built, the detail
 * fragment is opened for a plain video and found by its tag, and the button is clicked twice.
 * Every check after an action goes through await, because the fragment and the store change only
 * once the main looper has run.
 */
package app.iptv.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cache.CacheManager;

import com.app.data.model.AppVideoModel;
import com.bravarix.live.free.ui.main.IPTVProsMainActivity;
import com.like.LikeButton;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The like button of the detail screen marks and unmarks the video. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailLikeTest {

    @Test
    public void theLikeButtonStoresAndClearsTheFavourite() throws Exception {
        IPTVProsMainActivity activity = Robolectric.buildActivity(IPTVProsMainActivity.class).setup().get();
        AppVideoModel video = new AppVideoModel(7L, "Film", null, null, null, null, null, 0L, false, false);
        // The fragment is added asynchronously, so it is looked up by tag only after await has
        // seen it.
        activity.openDetailWithAd(video);
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_DETAIL_MOVIE") != null);
        VideoDetailFragment detail = (VideoDetailFragment) activity.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_DETAIL_MOVIE");
        LikeButton like = detail.getViewBinding().likeButton;

        like.performClick();
        // A new CacheManager is built on each poll, so the test holds no instance across polls.
        await(() -> new CacheManager(RuntimeEnvironment.getApplication()).isFavorite(video));
        assertTrue(detail.model.isFavorite());

        // The second click must undo the first, in storage and in the model alike.
        like.performClick();
        await(() -> !new CacheManager(RuntimeEnvironment.getApplication()).isFavorite(video));
        assertFalse(detail.model.isFavorite());
    }

    /**
     * Polls up to 100 times, each round sleeping 20 ms of real time and then advancing the main
     * looper by 100 ms. A condition that never holds fails the final assertion after about 2 s of
     * real time and 10 s of looper time.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(condition.getAsBoolean());
    }
}
