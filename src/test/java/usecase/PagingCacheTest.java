/*
 * Runs PageUseCase with a fetcher set by the test that serves a 25-item list ten per page. The
 * fetcher counts its calls and throws while offline is set, and each page callback is recorded in
 * pages. The tests cover the hasMore flag, when a page comes from the cache or the network,
 * falling back to cached pages when a fetch fails, dropping cached pages on reset or refresh, and
 * favourites kept in CacheManager and flagged on loaded videos. Waiting uses LocalDataTest.await.
 */
package usecase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static usecase.LocalDataTest.await;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.app.base.entity.AppResponse;
import com.app.base.entity.AppResult;
import com.app.data.model.AppVideoModel;
import com.app.data.repository.database.model.LocalBundleModel;
import com.app.data.repository.database.model.LocalM3uModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.billing.M3uService;
import app.domain.DataSource;
import app.presentation.media.BundleViewModel;
import app.presentation.media.FavoriteViewModel;
import app.presentation.media.GroupRequest;
import app.presentation.media.GroupViewModel;
import app.settings.BundleManager;
import app.settings.SettingsClient;
import app.signature.SignatureHasher;
import app.signature.SignatureService;
import cache.CacheManager;
import helper.RequestHelper;
import input.PageInput;
import local.BundleRepository;
import paging.PagingInfo;
import remote.ApplicationConfig;
import request.ResetCacheRequest;
import request.ResetCacheState;
import repository.BaseRepository;
import result.ResultLiveData;
import result.ResultResponseLiveData;

/**
 * Pages of a 25-item list (page size 10) through PageUseCase and its page cache, favourites, and
 * the cache reset.
 */
@RunWith(RobolectricTestRunner.class)
public class PagingCacheTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private CacheManager cache;
    private PageUseCase<String, BaseRepository> useCase;
    /**
     * The use case gets this same PagingInfo, so the tests switch its cache on and read hasCache
     * and hasMore from it directly.
     */
    private final PagingInfo info = new PagingInfo(10, 0);
    private final MutableLiveData<AppResult<String>> data = new MutableLiveData<>();
    private final MutableLiveData<AppResponse> response = new MutableLiveData<>();
    /**
     * One entry per callback: item count, page, fromNetwork and hasMore; load() clears it first.
     */
    private final List<Object> pages = new ArrayList<>();
    /**
     * Counts fetcher calls, failed ones included, which tells network loads apart from cache hits.
     */
    private int fetches;
    private boolean offline;

    @Before
    public void setUp() {
        cache = new CacheManager(context);
        // An empty repository is enough because the fetcher below never uses it.
        useCase = new PageUseCase<>(new BaseRepository() { }, new DataSource<>(cache));
        useCase.setPagingInfo(info);
        useCase.setPagingCallback((items, page, fromNetwork, hasMore) ->
                pages.add(Arrays.asList(items.size(), page, fromNetwork, hasMore)));
        // The exception thrown while offline comes back as a failed result whose message is
        // "offline", as asserted later.
        useCase.setFetcher((repository, input) -> RequestHelper.INSTANCE.execute(() -> {
            fetches++;
            if (offline) {
                throw new IllegalStateException("offline");
            }
            ArrayList<String> items = new ArrayList<>();
            // Items run from page*10 to min(25, page*10 + 10): page 0 gives items 0–9, page 2
            // gives items 20–24, and page 3 gives nothing.
            for (int i = input.getPage() * 10; i < Math.min(25, input.getPage() * 10 + 10); i++) {
                items.add("item " + i);
            }
            return new AppResult<>(200, null, items);
        }));
    }

    /**
     * Sets the refresh and cache-only flags, runs one page, waits for a non-zero state and returns
     * the first callback record, or null if none came.
     */
    private Object load(int page, boolean refresh, boolean cacheOnly) throws InterruptedException {
        useCase.setRefresh(refresh);
        useCase.setCacheOnly(cacheOnly);
        pages.clear();
        useCase.execute(new PageInput(page, 10, null), new ResultResponseLiveData<>(data, response));
        await(() -> response.getValue().getState() != 0);
        return pages.isEmpty() ? null : pages.get(0);
    }

    @Test
    public void pagesTellWhetherMoreFollow() throws Exception {
        // Page 0 has 10 items from the network and more to come; page 2 has only 5 and ends the
        // list at 25.
        assertEquals(Arrays.asList(10, 0, true, true), load(0, false, false));
        assertEquals(10, data.getValue().getResultSize());
        assertEquals(Arrays.asList(5, 2, true, false), load(2, false, false));
        useCase.setPagingInfo(new PagingInfo(10, 2));
        // A full page of 10 reports no more here, so hasMore depends on the PagingInfo and not on
        // the item count alone.
        assertEquals(Arrays.asList(10, 1, true, false), load(1, false, false));

        BundleRepository db = new BundleRepository(context);
        db.insert(new LocalBundleModel("A", "a", null, null, 1, 0), null);
        db.insert(new LocalBundleModel("B", "b", null, null, 0, 0), null);
        BundleViewModel bundles = new BundleViewModel(new DeleteBundleUseCase(db),
                new ReloadM3uBundleUseCase(new M3uService(), db), new PageUseCase<>(db, new DataSource<>(cache)));
        bundles.setPaging(new PagingInfo(20, 3));
        // A full page of 20 allows more, while a short page of 19 does not, and neither does a
        // full page with 40 as the second argument.
        assertTrue(bundles.canLoadMore(20, 0));
        assertFalse(bundles.canLoadMore(20, 40));
        assertFalse(bundles.canLoadMore(19, 0));
        bundles.reload(false, false, null);
        await(() -> bundles.getResultLiveData().getValue() != null);
        assertEquals(2, bundles.getResultLiveData().getValue().getResultSize());
        db.close();
    }

    @Test
    public void cachedPagesServeCacheOnlyLoadsAndFailedFetches() throws Exception {
        // With the cache off, even a cache-only load fetches: two fetches, and the page is marked
        // fromNetwork.
        load(0, false, false);
        assertEquals(Arrays.asList(10, 0, true, true), load(0, false, true));
        assertEquals(2, fetches);

        // With the cache on, the first load fetches (the third fetch) and stores the page, and the
        // cache-only load then reads it with no new fetch.
        info.setCacheEnabled(true);
        load(0, false, false);
        assertEquals(Arrays.asList(10, 0, false, true), load(0, false, true));
        assertEquals(3, fetches);
        assertTrue(info.hasCache());

        // While offline, page 0 falls back to its cached copy with state 1. Page 1 was never
        // cached, so it gives no callback, state 2, data carrying "offline", and hasMore cleared.
        offline = true;
        assertEquals(Arrays.asList(10, 0, false, true), load(0, false, false));
        assertEquals(1, response.getValue().getState());
        assertEquals(null, load(1, false, false));
        assertEquals(2, response.getValue().getState());
        assertEquals("offline", data.getValue().getMsg());
        assertFalse(data.getValue().isResultOnlineOk());
        assertFalse(info.hasMore());

        // A refresh drops the cached pages, so nothing is left to fall back on.
        assertEquals(null, load(0, true, true));
        assertEquals(2, response.getValue().getState());
    }

    @Test
    public void resetDropsCachedPages() throws Exception {
        info.setCacheEnabled(true);
        load(0, false, false);
        ApplicationConfig config = new ApplicationConfig(context, new SignatureService(new SignatureHasher()),
                new BundleManager(new SettingsClient(context)));
        MutableLiveData<ResetCacheState> state = new MutableLiveData<>();
        // The reset runs with no response LiveData, so only its state is awaited; afterwards the
        // cache-only page 0 is fetched again from the network.
        new ResetCacheUseCase(cache, config).execute(new ResetCacheRequest(), new ResultLiveData<>(state, null));
        await(() -> state.getValue() != null);
        assertEquals(Arrays.asList(10, 0, true, true), load(0, false, true));
    }

    @Test
    public void favouritesAreKeptAndFlagLoadedVideos() throws Exception {
        BundleRepository db = new BundleRepository(context);
        ArrayList<LocalM3uModel> channels = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            channels.add(new LocalM3uModel("Ch " + i, null, "News", "http://x/" + i));
        }
        long bundleId = db.insert(new LocalBundleModel("TV", "u", null, null, 1, 0), channels);
        // Index 1 is "Ch 1", the channel marked as favourite below.
        AppVideoModel channel = db.getGroupVideos(bundleId, 10, 0, null, null).getDatas().get(1);

        FavoriteViewModel detail = new FavoriteViewModel(new FavoriteUseCase(cache));
        detail.setFavorite(channel, true);
        await(() -> detail.getFavoriteResult().getValue() != null);
        assertTrue(detail.getFavoriteResult().getValue().isFavorite());
        // After this cache is cleared, a new CacheManager below still reads the favourite back.
        cache.clear();

        // The main screen opened again: a new cache reads the favourites back.
        FavoriteUseCase favorites = new FavoriteUseCase(new CacheManager(context));
        GroupViewModel list = new GroupViewModel(new GroupUseCase(db),
                new PageUseCase<>(db, new DataSource<>(cache)), favorites);
        ((GroupRequest) list.getInput()).setGroupId(bundleId);
        // The callback refreshes the favourite flags of each loaded page, which marks Ch 1 only.
        list.setPagingCallback((items, page, fromNetwork, hasMore) -> list.refreshFavoriteFlags(items));
        list.reload(true, false, null);
        await(() -> list.getResultLiveData().getValue() != null);
        ArrayList<AppVideoModel> shown = list.getResultLiveData().getValue().getDatas();
        assertEquals(Arrays.asList(false, true, false),
                Arrays.asList(shown.get(0).isFavorite(), shown.get(1).isFavorite(), shown.get(2).isFavorite()));
        assertEquals("Ch 1", favorites.getFavorites().get(0).getName());
        // A server video with the same id is another video.
        AppVideoModel film = new AppVideoModel(channel.getId(), "Film", null, null, null, null, null, 0, false, false);
        favorites.refreshFavoriteFlags(new ArrayList<>(Arrays.asList(film)));
        assertFalse(film.isFavorite());

        // findPosition gives the index of the id, here 1, or -1 when the id is absent; after the
        // call with false, the found item's flag reads false.
        assertEquals(1, list.findPosition(shown, channel.getId(), false));
        assertFalse(shown.get(1).isFavorite());
        assertEquals(-1, list.findPosition(shown, 99L, true));
        // Unfavouriting through the list view model removes the channel from storage, as yet
        // another CacheManager shows with an empty list.
        list.setFavorite(shown.get(1), false);
        await(() -> list.getFavoriteLiveData().getValue() != null);
        assertEquals(0, new FavoriteUseCase(new CacheManager(context)).getFavorites().size());
        db.close();
    }
}
