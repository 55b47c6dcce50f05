/*
 * Runs the main activity under Robolectric with a loopback ContentServer saved as the current
 * bundle. It walks the home sections, see-more lists, genre and series screens, video detail,
 * favourites and search. Each test calls open, waits for the four home sections with awaitHome,
 * then drives the screen through helpers: these select tabs, find rows by name, tap hearts and
 * see-more buttons, and read the top fragment through the activity's fragment helper. await polls
 * a condition and fails the test if it never holds; idle runs due main-thread work for a short
 * span. The server's catalogue is reached through its private data field and changed in place, so
 * tests can add videos, genres and series.
 */
package app.iptv.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.ActivityMainBinding;
import app.databinding.FragmentHomeBinding;
import app.databinding.VideoItemBinding;
import app.settings.BundleManager;
import base.BaseRecyclerAdapter;
import base.BaseViewHolder;
import fragments.FragmentVideos;
import local.BundleRepository;
import n6.BaseListFragment;
import server.ContentServer;
import testing.PlaylistServer;

import com.app.base.entity.BaseEntity;
import com.app.data.model.AppVideoModel;
import com.app.data.repository.database.model.LocalBundleModel;
import com.bravarix.live.free.IPTVProsApplication;
import com.bravarix.live.free.R;
import com.bravarix.live.free.ui.main.IPTVProsMainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The main screen over a server bundle whose content server (the stand-in) runs on loopback: home
 * sections, "see more" lists, genres, series, the video detail, favourites and search in lists.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerContentTest {

    private ContentServer server;
    private ActivityController<IPTVProsMainActivity> controller;
    private IPTVProsMainActivity activity;

    @Before
    public void addServerBundle() throws Exception {
        // Port 0 picks a free port; the bundle's address is built from getPort.
        server = new ContentServer("127.0.0.1", 0);
        // As the add-bundle screen leaves it: the bundle saved without its scheme, the server count,
        // and the bundle made current (the api key is the catalogue's).
        Context context = RuntimeEnvironment.getApplication();
        BundleRepository repository = new BundleRepository(context);
        repository.insert(new LocalBundleModel("Stand-in", "127.0.0.1:" + server.getPort() + "/", "sk-4c1d7e",
                "5E:8F", 0, 3), null);
        settings().put("server_count", 1);
        // get(0) is the bundle inserted just above, which relies on the repository holding no
        // other bundle at this point.
        settings().saveBundle(repository.getBundles().get(0));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void homeShowsTheServerSectionsAndPullRefreshesThem() throws Exception {
        open();
        awaitHome();
        // Four sections in this order: featured, new releases, trending series and genres. Every
        // section(i) below indexes them this way: 0 featured, 1 new releases, 2 series, 3 genres.
        assertEquals(Arrays.asList(text(R.string.title_featured_movie), text(R.string.title_new_release),
                text(R.string.title_trending_series), text(R.string.title_genres)), sectionTitles());
        // rows reads the adapter's items, so items not yet laid out on screen are compared too.
        assertEquals(names("Night Train", "Cold Harbor", "Iron Night"), rows(section(0)));
        assertEquals(names("Iron Night", "Cold Harbor", "Night Train", "The Last Laugh", "Paper Moon Street"),
                rows(section(1)));
        assertEquals(names("Lighthouse", "Night Market"), rows(section(2)));
        assertEquals(names("Action", "Drama", "Comedy"), rows(section(3)));
        // Twelve items or fewer: no "see more".
        assertEquals(View.GONE, home().layoutEmpty.getChildAt(0).findViewById(R.id.btnSeeMore).getVisibility());
        assertEquals(View.GONE, home().progressBar.getVisibility());
        // Back on the Home tab after a round trip through the other tabs, the same sections show.
        List<List<String>> sections = sectionRows();
        tab(1);
        tab(2);
        tab(0);
        awaitHome();
        assertEquals(sections, sectionRows());

        // A new video on the server shows after a pull to refresh, bound once and not once for
        // each view the Home tab has had.
        addVideos(1);
        FragmentHomeBinding home = home();
        // The old first section is kept so the wait can tell a rebuilt layout from the one already
        // shown.
        View oldSection = home.layoutEmpty.getChildAt(0);
        // A one-element array, so the anonymous listener can count into it.
        int[] added = {0};
        home.layoutEmpty.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override public void onChildViewAdded(View parent, View child) {
                added[0]++;
            }

            @Override public void onChildViewRemoved(View parent, View child) {
            }
        });
        pull(home.refreshLayout);
        // Four children with a new first view means the sections were rebuilt after the refresh.
        await(() -> home.layoutEmpty.getChildCount() == 4 && home.layoutEmpty.getChildAt(0) != oldSection);
        // "Extra 1" is newer than the catalogue's videos, so it heads the new-release row.
        assertEquals("Extra 1", rows(section(1)).get(0));
        // Exactly four views added, one per section; binding once more for each earlier Home view
        // would count eight or more.
        assertEquals(4, added[0]);
        assertFalse(home.refreshLayout.isRefreshing());
    }

    @Test
    public void homeWithoutACurrentBundleAsksForOne() {
        // With no current bundle, Home shows the add-bundle message and builds no sections.
        settings().clearBundle();
        open();
        FragmentHomeBinding home = activity.homeFragment.getViewBinding();
        await(() -> home.textEmpty.getVisibility() == View.VISIBLE);
        assertEquals(text(R.string.info_add_bundle), home.textEmpty.getText().toString());
        assertEquals(0, home.layoutEmpty.getChildCount());
    }

    @Test
    public void seeMoreOpensTheGenreSeriesAndVideoLists() throws Exception {
        // Twenty featured videos join the catalogue's three, giving 23 featured and 25 new
        // releases. With the 11 genres and 11 series added below, every section then has more than
        // twelve items and shows its see-more button.
        addVideos(20);
        // table gives the server's live arrays, so adding to them changes what it serves once the
        // screen asks.
        JsonArray genres = table("genres");
        JsonArray series = table("series");
        // Eleven new genres plus the three existing ones make 14 in the genre list; eleven new
        // series plus the two existing ones make 13.
        for (int i = 1; i <= 11; i++) {
            genres.add(item(100 + i, "Genre " + i));
            series.add(item(100 + i, "Series " + i));
        }
        open();
        awaitHome();

        seeMore(3, "TAG_FRAGMENT_LIST_GENRES");
        // All 14 genres show at once, the last one added coming last.
        assertEquals(14, shown().size());
        assertEquals("Genre 11", shown().get(13));
        assertEquals(text(R.string.title_genres), activity.getSupportActionBar().getTitle());
        activity.onBackPressed();

        seeMore(2, "TAG_FRAGMENT_LIST_SERIES");
        assertEquals(13, shown().size());
        // "Night Market" keeps the second place it has in the home series row.
        assertEquals("Night Market", shown().get(1));
        activity.onBackPressed();

        // Featured: 23 videos, 21 a page; the rest come on scrolling to the end.
        seeMore(0, "TAG_FRAGMENT_LIST_VIEW_MORE");
        // The first page holds 21 of the 23 featured videos.
        assertEquals(21, shown().size());
        // The catalogue's featured videos come first, then the added ones in insertion order.
        assertEquals(names("Night Train", "Cold Harbor", "Iron Night", "Extra 1"), shown().subList(0, 4));
        RecyclerView grid = list().getViewBinding().recyclerView;
        // Scrolling to the last row asks for the next page; the wait ends when all 23 show.
        grid.scrollToPosition(list().getItems().size() - 1);
        await(() -> shown().size() == 23);
        activity.onBackPressed();

        seeMore(1, "TAG_FRAGMENT_LIST_VIEW_MORE");
        // "Extra 20" is the newest video of all, so it heads the new-release list.
        assertEquals("Extra 20", shown().get(0));
        assertEquals(text(R.string.title_new_release), activity.getSupportActionBar().getTitle());
    }

    @Test
    public void aGenreOpensItsVideos() {
        open();
        awaitHome();
        // The genre list opens the detail of the tapped genre; two catalogue videos carry Drama.
        click(section(3), "Drama");
        awaitTop("TAG_FRAGMENT_DETAIL_GENRE");
        await(() -> shown().size() == 2);
        assertEquals(names("Cold Harbor", "The Last Laugh"), shown());
        assertEquals("Drama", activity.getSupportActionBar().getTitle());
    }

    @Test
    public void aSeriesOpensItsSeasonsThenEpisodesAndAnEpisodeOpensAsAVideo() {
        open();
        awaitHome();
        click(section(2), "Lighthouse");
        awaitTop("TAG_FRAGMENT_LIST_SEASONS");
        await(() -> shown().size() == 2);
        assertEquals(names("Season 1", "Season 2"), shown());
        // The subtitle counts the seasons, and below it counts episodes in the singular for one.
        assertEquals("2 seasons", activity.getSupportActionBar().getSubtitle());

        click(list().getViewBinding().recyclerView, "Season 2");
        awaitTop("TAG_FRAGMENT_LIST_EPISODES");
        await(() -> shown().size() == 1);
        assertEquals("Season 2", activity.getSupportActionBar().getTitle());
        assertEquals("1 episode", activity.getSupportActionBar().getSubtitle());

        click(list().getViewBinding().recyclerView, "Episode 1");
        awaitTop("TAG_FRAGMENT_DETAIL_MOVIE");
        VideoDetailFragment detail = (VideoDetailFragment) top();
        // An episode opens in the same detail fragment as a movie, with its model flagged as an
        // episode.
        assertTrue(detail.model.isEpisode());
        assertEquals("Episode 1", activity.getSupportActionBar().getTitle());
        // The episode shows the series' picture and description.
        assertTrue(detail.model.getImg().endsWith("/uploads/series/lighthouse.jpg"));
        assertEquals("A keeper and his secrets.", detail.getViewBinding().textDescription.getText().toString());
    }

    @Test
    public void videoDetailShowsTheVideoAndSharesIt() {
        open();
        awaitHome();
        // The row's and the detail's pictures come from the stand-in: the scheme added, one prefix.
        ImageView row = ((VideoItemBinding) ((BaseViewHolder) holder(section(0), 0)).getBinding()).thumbnail;
        // Waits until the loader has set a decoded bitmap on the row's thumbnail.
        await(() -> row.getDrawable() instanceof BitmapDrawable);
        click(section(0), "Night Train");
        awaitTop("TAG_FRAGMENT_DETAIL_MOVIE");
        VideoDetailFragment detail = (VideoDetailFragment) top();
        assertEquals("Night Train", activity.getSupportActionBar().getTitle());
        assertEquals("A chase across a sleeping country.", detail.getViewBinding().textDescription.getText().toString());
        // The stored relative path gets the scheme and server address prefixed once.
        assertEquals("http://127.0.0.1:" + server.getPort() + "/uploads/movies/night-train.jpg", detail.model.getImg());
        await(() -> detail.getViewBinding().imagePoster.getDrawable() instanceof BitmapDrawable);
        assertFalse(detail.getViewBinding().likeButton.isLiked());
        // Search is hidden while the detail is shown.
        assertFalse(activity.getMenu().findItem(R.id.action_search).isVisible());

        detail.getViewBinding().layoutActions.performClick();
        // The started intent carries the share intent in EXTRA_INTENT, as a chooser does, so the
        // text is read from the inner one.
        Intent share = shadowOf(activity).getNextStartedActivity();
        String shared = share.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.contains("Night Train"));

    }

    @Test
    public void favouritesMarkedInAnyListShowInTheFavoritesTabAndLast() {
        open();
        awaitHome();
        // The heart of "Cold Harbor" in the featured row.
        heart(section(0), 1).performClick();
        FragmentVideos favorites = activity.favoritesFragment;
        tab(2);
        await(() -> favorites.getItems().size() == 1);
        assertEquals("Cold Harbor", favorites.getItems().get(0).getName());
        // The same video in the other home row is flagged too.
        assertTrue(((AppVideoModel) adapter(section(1)).getItems().get(1)).isFavorite());

        // Unmarked from the newest list, it leaves the Favorites tab; the detail shows it unmarked.
        tab(0);
        // Opened directly, as with only five new releases the home section shows no see-more
        // button.
        activity.openListFragment(R.string.title_new_release, 4);
        awaitTop("TAG_FRAGMENT_LIST_VIEW_MORE");
        await(() -> shown().size() == 5);
        // Index 1 there is still "Cold Harbor", shown as marked.
        assertTrue(((AppVideoModel) list().getItems().get(1)).isFavorite());
        heart(list().getViewBinding().recyclerView, 1).performClick();
        await(() -> favorites.getItems().isEmpty());
        awaitHome();
        // Unmarking in the list also clears the flag in the home featured row.
        assertFalse(((AppVideoModel) adapter(section(0)).getItems().get(1)).isFavorite());

        // Index 0 of the new-release list is "Iron Night".
        heart(list().getViewBinding().recyclerView, 0).performClick();
        await(() -> favorites.getItems().size() == 1);
        click(list().getViewBinding().recyclerView, "Iron Night");
        awaitTop("TAG_FRAGMENT_DETAIL_MOVIE");
        assertTrue(((VideoDetailFragment) top()).getViewBinding().likeButton.isLiked());

        // Still marked after the main screen is closed and opened again.
        controller.pause().stop().destroy();
        open();
        tab(2);
        FragmentVideos reopened = activity.favoritesFragment;
        await(() -> reopened.getItems().size() == 1);
        assertEquals("Iron Night", reopened.getItems().get(0).getName());
    }

    @Test
    public void searchFiltersTheCurrentTabOrTheOpenListAndClosingClearsIt() {
        open();
        awaitHome();
        // Indexes 0 and 1 of the featured row: "Night Train" and "Cold Harbor".
        heart(section(0), 0).performClick();
        heart(section(0), 1).performClick();
        tab(2);
        FragmentVideos favorites = activity.favoritesFragment;
        await(() -> favorites.getItems().size() == 2);
        search("harbor");
        await(() -> favorites.getItems().size() == 1);
        assertEquals("Cold Harbor", favorites.getItems().get(0).getName());
        closeSearch();
        await(() -> favorites.getItems().size() == 2);

        tab(0);
        awaitHome();
        click(section(2), "Lighthouse");
        awaitTop("TAG_FRAGMENT_LIST_SEASONS");
        await(() -> shown().size() == 2);
        // Only "Season 2" contains "2".
        search("2");
        await(() -> shown().size() == 1);
        assertEquals("Season 2", shown().get(0));
        closeSearch();
        await(() -> shown().size() == 2);
        activity.onBackPressed();

        // Genres have no search; the newest videos have.
        activity.openListFragment(R.string.title_genres, 3);
        assertFalse(activity.getMenu().findItem(R.id.action_search).isVisible());
        activity.onBackPressed();
        activity.openListFragment(R.string.title_new_release, 4);
        awaitTop("TAG_FRAGMENT_LIST_VIEW_MORE");
        await(() -> shown().size() == 5);
        search("night");
        await(() -> shown().size() == 2);
        // Both titles contain "night" in some case, and they stay in new-release order.
        assertEquals(names("Iron Night", "Night Train"), shown());
        closeSearch();
        await(() -> shown().size() == 5);
    }

    // --- the screen ---

    private void open() {
        // setup takes the activity through to resume; idle then runs the work it posted.
        controller = Robolectric.buildActivity(IPTVProsMainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    private void tab(int index) {
        ((ActivityMainBinding) activity.getViewBinding()).contentMain.tabLayout.getTabAt(index).select();
        // idle lets the tab change and any fragment work it posts take place before the caller
        // checks.
        idle();
    }

    private static BundleManager settings() {
        return ((IPTVProsApplication) RuntimeEnvironment.getApplication()).getAppComponent().getSettings();
    }

    private String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private FragmentHomeBinding home() {
        return activity.homeFragment.getViewBinding();
    }

    private void awaitHome() {
        // Home counts as loaded once its layout holds all four sections.
        await(() -> home().layoutEmpty.getChildCount() == 4);
    }

    private Fragment top() {
        // The latest fragment the helper added; list() and the detail casts assume its type.
        return activity.getFragmentHelper().getLatestFragment();
    }

    @SuppressWarnings("unchecked")
    private BaseListFragment<? extends BaseEntity, ?> list() {
        return (BaseListFragment<? extends BaseEntity, ?>) top();
    }

    private void awaitTop(String tag) {
        // The tag alone is not enough: the fragment must exist and have a view before its binding
        // can be read.
        await(() -> tag.equals(activity.getFragmentHelper().getCurrentTag()) && top() != null && top().getView() != null);
    }

    // The names of the rows the open list shows (ad rows left out).
    private List<String> shown() {
        List<String> names = new ArrayList<>();
        for (BaseEntity item : list().getItems()) {
            // Ad rows carry no name and are left out.
            if (item.getName() != null) {
                names.add(item.getName());
            }
        }
        return names;
    }

    private List<String> sectionTitles() {
        FragmentHomeBinding home = home();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < home.layoutEmpty.getChildCount(); i++) {
            titles.add(((TextView) home.layoutEmpty.getChildAt(i).findViewById(R.id.tvTitleHeader)).getText().toString());
        }
        return titles;
    }

    private List<List<String>> sectionRows() {
        List<List<String>> sections = new ArrayList<>();
        for (int i = 0; i < home().layoutEmpty.getChildCount(); i++) {
            sections.add(rows(section(i)));
        }
        return sections;
    }

    private RecyclerView section(int index) {
        // Each section is a header view whose horizontal list holds the items.
        return home().layoutEmpty.getChildAt(index).findViewById(R.id.horizontalRecyclerView);
    }

    private void seeMore(int section, String tag) {
        View button = home().layoutEmpty.getChildAt(section).findViewById(R.id.btnSeeMore);
        // Checked first, so a hidden button fails with a clear cause instead of a click that does
        // nothing.
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        awaitTop(tag);
        // Waits for the first page of items to arrive.
        await(() -> !shown().isEmpty());
    }

    private static BaseRecyclerAdapter<?> adapter(RecyclerView list) {
        return (BaseRecyclerAdapter<?>) list.getAdapter();
    }

    private static List<String> rows(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Adapter items, so rows not yet laid out are included.
        for (Object item : adapter(list).getItems()) {
            names.add(((BaseEntity) item).getName());
        }
        return names;
    }

    private static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        // Scrolling and idling first lay the position out, since findViewHolderForAdapterPosition
        // gives null for a position with no view.
        list.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder;
    }

    // Taps the row with this name where the row takes taps.
    private static void click(RecyclerView list, String name) {
        int position = rows(list).indexOf(name);
        assertTrue(name, position >= 0);
        View view = clickable(holder(list, position).itemView);
        assertNotNull(view);
        view.performClick();
    }

    /**
     * A depth-first search that tries the view itself, then each child in order, and returns the
     * first view with a click listener, or null if there is none.
     */
    private static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View heart(RecyclerView list, int position) {
        return ((VideoItemBinding) ((BaseViewHolder) holder(list, position)).getBinding()).playButton;
    }

    private void pull(SwipeRefreshLayout layout) throws Exception {
        // SwipeRefreshLayout has no public way to fire its listener, so the field is read by
        // reflection. Setting refreshing first puts the layout in the state a real pull leaves, so
        // the test can later see the fragment turn it off.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    private void search(String keyword) {
        MenuItem item = activity.getMenu().findItem(R.id.action_search);
        assertTrue(item.isVisible());
        // The search view exists only once the item is expanded; passing true to setQuery submits
        // the query.
        item.expandActionView();
        ((SearchView) item.getActionView()).setQuery(keyword, true);
    }

    private void closeSearch() {
        // Collapsing is what the tests expect to clear the filter and bring back the full list.
        activity.getMenu().findItem(R.id.action_search).collapseActionView();
    }

    // --- the server's catalogue ---

    private JsonArray table(String name) throws Exception {
        // The server keeps its tables in a private JsonObject; reflection gives the live one, not
        // a copy.
        Field data = ContentServer.class.getDeclaredField("data");
        data.setAccessible(true);
        return ((JsonObject) data.get(server)).getAsJsonArray(name);
    }

    private static JsonObject item(long id, String name) {
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("name", name);
        item.addProperty("img", "");
        item.addProperty("created_date", "2025-01-01 10:00:00");
        return item;
    }

    // Featured action videos, newer than the catalogue's: "Extra 1" .. "Extra n", the last newest.
    private void addVideos(int count) throws Exception {
        JsonArray videos = table("videos");
        for (int i = 1; i <= count; i++) {
            JsonObject video = item(100 + i, "Extra " + i);
            // The day grows with i, so each added video is newer than the one before and "Extra n"
            // is the newest.
            video.addProperty("created_date", String.format("2025-01-%02d 10:00:00", i));
            video.addProperty("genres", "Action");
            JsonArray genreIds = new JsonArray();
            genreIds.add(1);
            video.add("genre_ids", genreIds);
            video.addProperty("featured", true);
            // An empty links array, so each video has the links field with no links in it.
            video.add("links", new JsonArray());
            videos.add(video);
        }
    }

    private static List<String> names(String... names) {
        return Arrays.asList(names);
    }

    private static void await(BooleanSupplier condition) {
        // PlaylistServer.await reports whether the condition held in time; the assert makes a
        // timeout fail the test right at the wait.
        assertTrue(PlaylistServer.await(condition));
    }

    private static void idle() {
        // idleFor moves the main looper's clock on by 100 ms, running tasks that fall due within
        // that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
