/*
 * Serves M3U playlists from a JDK HttpServer on a loopback port and runs the use cases that parse,
 * check, add, reload, delete and group playlists against a BundleRepository and BundleManager.
 * run() feeds a use case data and response LiveData as view models do and waits until the response
 * leaves state 0. PagingCacheTest also uses await(). The tests check channel fields taken from
 * #EXTINF lines, state 2 for lists that are empty, HTML or missing, the check codes, and group
 * filtering and paging in the database.
 */
package usecase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.app.base.entity.AppResponse;
import com.app.base.entity.AppResult;
import com.app.data.model.AppVideoModel;
import com.app.data.repository.database.model.LocalBundleModel;
import com.app.data.repository.database.model.LocalM3uModel;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import app.billing.M3uService;
import app.presentation.media.GroupRequest;
import app.settings.BundleManager;
import app.settings.SettingsClient;
import input.UriInput;
import local.BundleRepository;
import result.ResultLiveData;

/**
 * Playlists served on loopback, read and saved by the add, check, reload and delete use cases.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalDataTest {
    /**
     * Three channels: A has a logo and a comma inside its quoted group title, B has only a group,
     * and c.ts has no #EXTINF line; the #EXTVLCOPT line is not a channel, since parsing gives
     * exactly 3.
     */
    private static final String LIST = "#EXTM3U\n"
            + "#EXTINF:-1 tvg-id=\"a\" tvg-logo=\"http://x/a.png\" group-title=\"News, World\",Channel A\n"
            + "http://x/a.ts\n"
            + "#EXTVLCOPT:network-caching=1000\n"
            + "#EXTINF:-1 group-title=\"Sports\",Channel B\n"
            + "http://x/b.ts\n"
            + "http://x/c.ts\n";

    private HttpServer server;
    private String base;
    private BundleRepository db;
    private BundleManager settings;
    private final M3uService m3uService = new M3uService();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port; all contexts are registered before start().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        serve("/list.m3u", LIST);
        // empty.m3u has an #EXTINF with no URL after it, so it has no channel. page.m3u is HTML.
        // /missing.m3u is never registered, so the server answers it with 404.
        serve("/empty.m3u", "#EXTM3U\n#EXTINF:-1,Lost\n");
        serve("/page.m3u", "<html>not found</html>");
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        Context context = RuntimeEnvironment.getApplication();
        db = new BundleRepository(context);
        settings = new BundleManager(new SettingsClient(context));
    }

    @After
    public void tearDown() {
        server.stop(0);
        db.close();
    }

    /**
     * Each context answers 200 with a fixed-length body captured by the lambda.
     */
    private void serve(String path, String body) {
        server.createContext(path, exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
    }

    /**
     * Up to 1000 rounds of idling the main looper and sleeping 5 ms, about 5 s. It returns quietly
     * on timeout and leaves the failure to the caller's assertions.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /** Runs a use case as the view models do and returns what it delivered; response gets the last state. */
    static <I, O> O run(UseCase<I, O> useCase, I input, MutableLiveData<AppResponse> response) throws InterruptedException {
        // A new data LiveData on each call keeps an earlier result from being returned as this
        // one's.
        MutableLiveData<O> data = new MutableLiveData<>();
        useCase.execute(input, new ResultLiveData<>(data, response));
        await(() -> response.getValue() != null && response.getValue().getState() != 0);
        return data.getValue();
    }

    private ArrayList<LocalM3uModel> load(String path, MutableLiveData<AppResponse> response) throws InterruptedException {
        return run(new M3uUserCase(m3uService), new UriInput(base + path), response);
    }

    @Test
    public void playlistGivesNameLogoGroupAndUrlOfEachChannel() throws Exception {
        ArrayList<LocalM3uModel> list = load("/list.m3u", new MutableLiveData<>());
        assertEquals(3, list.size());
        LocalM3uModel a = list.get(0);
        assertEquals(Arrays.asList("Channel A", "http://x/a.png", "News, World", "http://x/a.ts"),
                Arrays.asList(a.getName(), a.getLogo(), a.getGroup(), a.getUrl()));
        assertEquals("Sports", list.get(1).getGroup());
        // B has no tvg-logo attribute, so its logo is null rather than an empty string.
        assertNull(list.get(1).getLogo());
        // A URL with no #EXTINF before it is named by its URL and has no group.
        assertEquals("http://x/c.ts", list.get(2).getName());
        assertNull(list.get(2).getGroup());
    }

    @Test
    public void emptyOrUnreadablePlaylistIsAnError() throws Exception {
        // The three paths fail in different ways (no channel, not a playlist, 404), but each gives
        // null data and state 2; the path is the assertion message so a failure names its case.
        for (String path : new String[]{"/empty.m3u", "/page.m3u", "/missing.m3u"}) {
            MutableLiveData<AppResponse> response = new MutableLiveData<>();
            assertNull(load(path, response));
            assertEquals(path, 2, response.getValue().getState());
        }
    }

    @Test
    public void checkAddReloadAndDeleteCodes() throws Exception {
        MutableLiveData<AppResponse> response = new MutableLiveData<>();
        String uri = base + "/list.m3u";
        // Check codes: -3 for a URI not yet saved, -2 for a null URI, and -1 once the same URI has
        // been added.
        assertEquals(-3L, (long) run(new CheckUserCase(db), new UriInput(uri), response));
        assertEquals(-2L, (long) run(new CheckUserCase(db), new UriInput(null), response));

        M3uListHolder holder = new M3uListHolder(new LocalBundleModel("TV", uri, null, null, 1, 0), load("/list.m3u", response));
        long id = run(new AddM3uUserCase(db), holder, response);
        assertEquals(-1L, (long) run(new CheckUserCase(db), new UriInput(uri), response));

        LocalBundleModel server = new LocalBundleModel("Srv", "srv.example/", "key", "sha", 0, 3, 0, null);
        // Adding a server bundle with no channels also raises the settings' server count, here to
        // 1.
        long serverId = run(new AddUserCase(db, settings), new M3uListHolder(server, null), response);
        assertEquals(1, settings.getServerCount());
        // Bundles come back in insertion order, the playlist before the server.
        assertEquals(Arrays.asList(id, serverId), Arrays.asList(db.getBundles().get(0).getId(), db.getBundles().get(1).getId()));

        // Reloading from the empty list fails with state 2 and keeps the 3 stored channels.
        // Reloading from the original URI returns 1 and still leaves 3, so a reload does not add
        // the channels a second time.
        BundleRequest reload = new BundleRequest(id, base + "/empty.m3u");
        assertNull(run(new ReloadM3uBundleUseCase(m3uService, db), reload, response));
        assertEquals(2, response.getValue().getState());
        assertEquals(3, db.getGroupVideos(id, 10, 0, null, null).getResultSize());
        reload.setUri(uri);
        assertEquals(1, (int) run(new ReloadM3uBundleUseCase(m3uService, db), reload, response));
        assertEquals(3, db.getGroupVideos(id, 10, 0, null, null).getResultSize());

        // The first delete gives 2 and a repeat on the same id gives 0. Its channels are gone, and
        // only the server bundle is left.
        assertEquals(2, (int) run(new DeleteBundleUseCase(db), new BundleRequest(id, null), response));
        assertEquals(0, (int) run(new DeleteBundleUseCase(db), new BundleRequest(id, null), response));
        assertEquals(0, db.getGroupVideos(id, 10, 0, null, null).getResultSize());
        assertEquals(1, db.getBundles().size());
    }

    @Test
    public void groupVideosAreFilteredAndPaged() throws Exception {
        ArrayList<LocalM3uModel> channels = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            // Ten channels: five in News, Film 0 with an empty group, and Films 1 to 4 in Movies.
            channels.add(new LocalM3uModel("News " + i, null, "News", "http://x/n" + i));
            channels.add(new LocalM3uModel("Film " + i, null, i == 0 ? "" : "Movies", "http://x/f" + i));
        }
        long id = db.insert(new LocalBundleModel("TV", "u", null, null, 1, 0), channels);

        // The arguments are bundle, page size, page, query and group: page 1 of size 2 skips News
        // 0 and 1 and gives News 2 and 3, and page 2 gives only News 4.
        AppResult<AppVideoModel> page = db.getGroupVideos(id, 2, 1, null, "News");
        assertEquals(Arrays.asList("News 2", "News 3"), Arrays.asList(page.getDatas().get(0).getName(), page.getDatas().get(1).getName()));
        assertEquals(true, page.getDatas().get(0).isM3u());
        assertEquals("http://x/n2", page.getDatas().get(0).getLinkModel("la").getLinkPlay());
        assertEquals(1, db.getGroupVideos(id, 2, 2, null, "News").getResultSize());
        // "film 3" in lower case matches "Film 3", so the name query ignores case, and an empty
        // query matches all 10.
        assertEquals(1, db.getGroupVideos(id, 20, 0, "film 3", null).getResultSize());
        assertEquals(10, db.getGroupVideos(id, 20, 0, "", null).getResultSize());

        GroupRequest request = new GroupRequest(id, null, 0, 21, null);
        // Movies comes before News although News was inserted first, and Film 0's empty group is
        // not listed.
        assertEquals(Arrays.asList("Movies", "News"), run(new GroupUseCase(db), request, new MutableLiveData<>()));
    }
}
