/*
 * Runs the content client's use cases and view models against a local ContentServer. setUp
 * validates the server's bundle through ValidatorUserCase, saves it without its scheme as the
 * current bundle, then builds ApplicationConfig and CacheManager. The tests load lists and a
 * search, read a server error, resolve a link and count views. Use cases deliver on the main
 * looper, so await() and awaitDone() poll LiveData while idling it.
 */
package remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.ads.BundleValidator;
import app.domain.DataSource;
import app.presentation.media.EpisodeInput;
import app.presentation.media.EpisodeViewModel;
import app.presentation.media.GenreUseCase;
import app.presentation.media.LinkViewModel;
import app.presentation.media.PagedViewModel;
import app.presentation.media.VideoSearchUseCase;
import app.settings.BundleManager;
import app.settings.SettingsClient;
import app.signature.SignatureHasher;
import app.signature.SignatureService;
import cache.CacheManager;

import com.app.base.entity.AppResponse;
import com.app.base.entity.AppResult;
import com.app.base.entity.BaseEntity;
import com.app.data.model.BundleModel;
import com.app.data.model.LinkModel;

import input.UriInput;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import result.ResultResponseLiveData;
import server.ContentServer;
import usecase.FavoriteUseCase;
import usecase.PageUseCase;
import usecase.ResetCacheUseCase;
import usecase.ResolveLinkUseCase;
import usecase.UpdateUseCase;
import usecase.ValidatorUserCase;

/**
 * The content client and its use cases against the stand-in server on loopback, driven through the
 * view models as the app drives them.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplicationConfigTest {
    /**
     * A fresh server is made in setUp and stopped in tearDown; url is built from the port it
     * reports.
     */
    private ContentServer server;
    private String url;
    private Context context;
    private SignatureService signature;
    private ApplicationConfig config;
    private CacheManager cache;

    @Before
    public void setUp() throws Exception {
        server = new ContentServer("127.0.0.1", 0);
        url = "http://127.0.0.1:" + server.getPort() + "/";
        context = RuntimeEnvironment.getApplication();
        signature = new SignatureService(new SignatureHasher());
        // The bundle is saved into these settings before ApplicationConfig is built over them.
        BundleManager settings = new BundleManager(new SettingsClient(context));
        // As the add-bundle screen does: the validated bundle, stored without its scheme, becomes current.
        AppResult<BundleModel> bundle = validate(url);
        bundle.firstModel().setUri("127.0.0.1:" + server.getPort() + "/");
        settings.saveBundle(bundle.firstModel());
        config = new ApplicationConfig(context, signature, settings);
        cache = new CacheManager(context);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void validatesBundleAtItsServer() throws Exception {
        // The trailing slash is dropped here to show that validation also accepts a URL without
        // it; the result carries the server's API key, version code 3 and a non-empty SHA-1.
        AppResult<BundleModel> result = validate(url.substring(0, url.length() - 1));
        assertTrue(result.isResultOnlineOk());
        assertEquals("sk-4c1d7e", result.firstModel().getApiKey());
        assertEquals(3, result.firstModel().getVersionCode());
        assertTrue(result.firstModel().getSha1().length() > 0);
    }

    @Test
    public void unreachableBundleUrlEndsInError() throws Exception {
        // Stopping the server first makes the URL unreachable; the response ends in state 2 and no
        // data is posted.
        server.stop();
        MutableLiveData<AppResult<BundleModel>> data = new MutableLiveData<>();
        MutableLiveData<AppResponse> response = new MutableLiveData<>();
        new ValidatorUserCase(new BundleValidator(context, signature))
                .execute(new UriInput(url), new ResultResponseLiveData<>(data, response));
        // awaitDone is used instead of await because the response can hold state 0 while the work
        // is still running.
        assertEquals(2, awaitDone(response).getState());
        assertNull(data.getValue());
    }

    @Test
    public void loadsAListAndASearch() throws Exception {
        assertEquals(names("Action", "Drama", "Comedy"), names(load(new GenreUseCase(pages()), 0, 21, null).getDatas()));
        VideoSearchUseCase search = new VideoSearchUseCase(pages(), new FavoriteUseCase(cache));
        assertEquals(names("Night Train"), names(load(search, 1, 1, "night").getDatas()));
    }

    @Test
    public void serverErrorReachesResponse() throws Exception {
        // Season 99 makes the server answer with an error, and its message arrives unchanged in
        // the response LiveData.
        EpisodeViewModel episodes = new EpisodeViewModel(pages());
        ((EpisodeInput) episodes.getInput()).setSeasonId(99);
        episodes.loadPage(0);
        AppResponse response = awaitDone(episodes.getResponseLiveData());
        assertEquals(2, response.getState());
        assertEquals("No seasons 99", response.getMsg());
    }

    @Test
    public void resolvesLinkAndCountsViews() throws Exception {
        LinkViewModel links = new LinkViewModel(new ResolveLinkUseCase(config),
                new ResetCacheUseCase(cache, config), new UpdateUseCase(config));
        // Resolving turns the link's encoded values into play and download URLs; only the results
        // are checked.
        links.resolveLink(new LinkModel("en", "enc-9f2a", "enc-9f2b"));
        LinkModel resolved = await(links.getLinkResult()).firstModel();
        assertEquals("http://media.example.net/movies/night-train.mp4", resolved.getLinkPlay());
        assertEquals("http://media.example.net/movies/night-train-dl.mp4", resolved.getLinkDownload());

        // Two calls for id 3 give 9 and then 10 views, so each call raises the count by one.
        links.updateViewCount(3);
        assertEquals("The Last Laugh: 9 views", await(links.getUpdateViewCountResult()).getMsg());
        // Clearing the value is needed because await returns on any non-null value; without it the
        // second wait would see the first message at once.
        links.getUpdateViewCountResult().setValue(null);
        links.updateViewCount(3);
        assertEquals("The Last Laugh: 10 views", await(links.getUpdateViewCountResult()).getMsg());
    }

    /**
     * The response LiveData is thrown away; only data is awaited, so a failed validation returns
     * null once the wait runs out.
     */
    private AppResult<BundleModel> validate(String bundleUrl) throws Exception {
        MutableLiveData<AppResult<BundleModel>> data = new MutableLiveData<>();
        new ValidatorUserCase(new BundleValidator(context, signature))
                .execute(new UriInput(bundleUrl), new ResultResponseLiveData<>(data, new MutableLiveData<>()));
        return await(data);
    }

    private <T> PageUseCase<T, ApplicationConfig> pages() {
        return new PageUseCase<>(config, new DataSource<>(cache));
    }

    /**
     * Sets the page size and query, and clears the result so that await waits for this page and
     * not the last one.
     */
    private static <T> AppResult<T> load(PagedViewModel<T, ApplicationConfig> model, int page, int size, String query)
            throws Exception {
        model.getInput().setPageSize(size);
        model.getInput().setQuery(query);
        model.getResultLiveData().setValue(null);
        model.loadPage(page);
        return await(model.getResultLiveData());
    }

    private static List<String> names(String... names) {
        return Arrays.asList(names);
    }

    private static List<String> names(ArrayList<? extends BaseEntity> items) {
        List<String> list = new ArrayList<>();
        for (BaseEntity item : items) list.add(item.getName());
        return list;
    }

    // The use cases come back to the main looper, which the test thread runs.
    private static <T> T await(LiveData<T> data) throws InterruptedException {
        // Up to 500 rounds of a 10 ms sleep, so background threads can finish, followed by running
        // the main looper's queued callbacks; after about 5 s it gives up and returns whatever is
        // there, possibly null.
        for (int i = 0; i < 500 && data.getValue() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return data.getValue();
    }

    private static AppResponse awaitDone(LiveData<AppResponse> response) throws InterruptedException {
        // State 0 counts as still running, so the wait goes on until a non-zero state such as 2
        // for an error.
        for (int i = 0; i < 500 && (response.getValue() == null || response.getValue().getState() == 0); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return response.getValue();
    }
}
