/*
 * Opens a 30-channel M3U bundle through the main activity and checks VideoListFragment's paged
 * grid: pages of 21 channels, a native-ad item after the first page, keyword search and the group
 * filter. Setup stores the bundle with BundleRepository before the activity is built, then waits
 * for the fragment and its first page. Loads finish off the main thread, so each check after an
 * action goes through await, which alternates looper time with real sleeps. videos() drops ad
 * items, so sizes and names count channels only.
 */
package app.iptv.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.list.PlainListDialogAdapter;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.app.data.model.AppVideoModel;
import com.app.data.model.BundleModel;
import com.app.data.repository.database.model.LocalBundleModel;
import com.app.data.repository.database.model.LocalM3uModel;
import com.bravarix.live.free.R;
import com.bravarix.live.free.ui.main.IPTVProsMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.adapter.AdViewHolder;
import local.BundleRepository;

/**
 * An M3U bundle of 30 channels (10 in "News", 20 in "Sports") opened from the main screen: the
 * paged grid with its ad rows, search and the group filter.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoListFragmentTest {

    private IPTVProsMainActivity activity;
    private VideoListFragment fragment;

    @Before
    public void openBundle() {
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<LocalM3uModel> channels = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            // The first 10 channels are in group "News" and named "News 0" to "News 9". The other
            // 20 are in "Sports" and named "Sport 10" to "Sport 29", each with its own local URL.
            channels.add(new LocalM3uModel(name(i), null, i < 10 ? "News" : "Sports", "http://127.0.0.1/" + i));
        }
        BundleRepository repository = new BundleRepository(context);
        repository.insert(new LocalBundleModel("Channels", "http://127.0.0.1/list.m3u", null, null, 1, 0), channels);
        // The bundle is read back from the repository rather than built here, so it carries what
        // the insert stored.
        BundleModel bundle = repository.getBundles().get(0);

        activity = Robolectric.buildActivity(IPTVProsMainActivity.class).setup().get();
        activity.openDetailWithAd(bundle);
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_LIST_M3U") != null);
        fragment = (VideoListFragment) activity.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_LIST_M3U");
        // 21 is the size of page 0, the first page loaded.
        await(() -> videos().size() >= 21);
    }

    @Test
    public void loadsPageZeroThenTheNextOnScrollAndStopsAtTheLast() {
        // Page 0 holds the first 21 channels in insertion order.
        assertEquals(names(0, 21), videos().subList(0, 21));

        // Scrolling to the very last item, ad included, makes the fragment load page 1, which
        // holds the remaining 9 channels.
        scrollToEnd();
        await(() -> videos().size() == 30);
        assertEquals(names(0, 30), videos());

        // A further scroll at the end must load nothing: the count stays 30 and the page index
        // stays 1.
        scrollToEnd();
        idle();
        assertEquals(30, videos().size());
        assertEquals(1, fragment.getPagedViewModel().getInput().getPage());
    }

    @Test
    public void searchReloadsWithTheKeywordAndAnEmptyKeywordClearsIt() {
        // "Sport 2" matches only "Sport 20" to "Sport 29", since the News names start with "News",
        // so 10 results come back.
        activity.searchKeyword("Sport 2", true);
        await(() -> videos().size() == 10);
        assertEquals(names(20, 30), videos());

        // An empty keyword resets the query to null and reloads page 0 unfiltered.
        activity.searchKeyword("", true);
        await(() -> videos().size() >= 21);
        assertNull(fragment.getQueryText());
        assertEquals(names(0, 21), videos().subList(0, 21));
    }

    @Test
    public void groupFilterListsOneGroupAndAllVideosClearsIt() {
        // The filter names come from the loaded bundle, so they are awaited. The list is the
        // all-videos title followed by the groups in order.
        await(() -> fragment.getFilterNames() != null);
        assertEquals(Arrays.asList(activity.getString(R.string.title_all_videos), "News", "Sports"),
                fragment.getFilterNames());

        // Position 1 is "News", which gives its 10 channels. Position 0, all videos, removes the
        // filter again.
        pickFilter(1);
        await(() -> videos().size() == 10);
        assertEquals(names(0, 10), videos());

        pickFilter(0);
        await(() -> videos().size() >= 21);
        assertEquals(names(0, 21), videos().subList(0, 21));
    }

    @Test
    public void adRowShowsInTheGrid() {
        RecyclerView list = fragment.getViewBinding().recyclerView;
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        // Index 21 comes right after the 21 channels of page 0, and the ad item sits there.
        assertNotNull(fragment.getItems().get(21).getNativeAd());

        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = fragment.getAdapter();
        // The holder is created and bound directly through the adapter, without waiting for a
        // layout pass.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(21));
        adapter.onBindViewHolder(holder, 21);
        assertTrue(holder instanceof AdViewHolder);
        assertEquals(View.VISIBLE, ((AdViewHolder) holder).getTitleView().getVisibility());
        // Channel rows and ad rows must use different view types.
        assertTrue(adapter.getItemViewType(20) != adapter.getItemViewType(21));
    }

    /**
     * Taps the filter menu item, then clicks a row of the list dialog it shows, as a user tap
     * would.
     */
    private void pickFilter(int position) {
        shadowOf(activity).clickMenuItem(R.id.action_filter);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((PlainListDialogAdapter) DialogListExtKt.getListAdapter(dialog)).itemClicked(position);
    }

    private void scrollToEnd() {
        // getItems() includes ad items, so size - 1 is the very last row.
        fragment.getViewBinding().recyclerView.scrollToPosition(fragment.getItems().size() - 1);
    }

    private static String name(int i) {
        return (i < 10 ? "News " : "Sport ") + i;
    }

    private static List<String> names(int from, int to) {
        List<String> names = new ArrayList<>();
        for (int i = from; i < to; i++) {
            names.add(name(i));
        }
        return names;
    }

    /**
     * Collects the names of the channel items in adapter order, skipping items that carry a native
     * ad. The list is empty while the fragment has not been found yet.
     */
    private List<String> videos() {
        List<String> names = new ArrayList<>();
        if (fragment != null) {
            for (AppVideoModel video : fragment.getItems()) {
                if (video.getNativeAd() == null) {
                    names.add(video.getName());
                }
            }
        }
        return names;
    }

    // Runs the main looper (and the frames it schedules) while the loads finish on their threads.
    private static void await(BooleanSupplier condition) {
        // Runs up to 200 rounds of 20 ms looper time and a 10 ms sleep. Because the method
        // declares no exception, an interrupt is rethrown as an AssertionError. The extra idle()
        // afterwards lets work started by the last round settle before the final check.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Advances the main looper by 100 ms, running whatever falls due in that span.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
