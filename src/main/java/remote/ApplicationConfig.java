/*
 * Each public query names one endpoint and its parameters and passes them to call, which puts all
 * the work off until a flow is collected. At collection time call reads the api key and endpoint
 * from the bundle manager, so the bundle saved at that moment is the one used. request then builds
 * the URL, sends it and decodes the datas array into a list of the requested model class. base and
 * request are static and stateless; the only state shared across requests is the static Gson
 * instance.
 */
package remote;

import android.content.Context;

import com.app.base.entity.AppResult;
import com.app.data.model.AppHomeModel;
import com.app.data.model.AppVideoModel;
import com.app.data.model.BaseModel;
import com.app.data.model.EpisodeModel;
import com.app.data.model.GenreModel;
import com.app.data.model.LinkModel;
import com.app.data.model.SeasonModel;
import com.app.data.model.SeriesModel;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import app.settings.BundleManager;
import app.signature.SignatureService;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import repository.BaseRepository;
import usecase.ViewCountRequest;

/**
 * Client of the content server of the saved bundle ("url_endpoint"). Every request is
 * base + "api/" + name + "?params", carries the bundle's api key and the app's signature hash as
 * headers, and answers {"status", "msg", "datas": [...]}. Each query is a cold flow that runs the
 * blocking request when collected (the use cases collect on Dispatchers.IO); a failed request
 * (network or an error status) throws with the server's message.
 */
public final class ApplicationConfig extends BaseRepository {
    /**
     * Gson is thread-safe, so concurrent collections can share this single instance for decoding.
     */
    private static final Gson GSON = new Gson();
    private final Context context;
    private final SignatureService signatureService;
    private final BundleManager bundleManager;

    /**
     * Holds collaborators only; none of them is read until a flow is collected.
     */
    public ApplicationConfig(Context context, SignatureService signatureService, BundleManager bundleManager) {
        this.context = context;
        this.signatureService = signatureService;
        this.bundleManager = bundleManager;
    }

    public final Flow<AppResult<AppHomeModel>> getHome(int pageSize, int page) {
        // Parameters alternate name and value; these become ?page=…&page_size=… in the URL.
        return call("GET", AppHomeModel.class, "home", "page", page, "page_size", pageSize);
    }

    public final Flow<AppResult<GenreModel>> getGenres() {
        return call("GET", GenreModel.class, "genres");
    }

    // Featured videos.
    public final Flow<AppResult<AppVideoModel>> getFeed(int pageSize, int page, String query) {
        // A null query is left out of the URL rather than sent as the text null.
        return call("GET", AppVideoModel.class, "feed", "page", page, "page_size", pageSize, "query", query);
    }

    // Newest videos first.
    public final Flow<AppResult<AppVideoModel>> getVideos(int pageSize, int page, String query) {
        return call("GET", AppVideoModel.class, "videos", "page", page, "page_size", pageSize, "query", query);
    }

    public final Flow<AppResult<AppVideoModel>> searchVideos(int pageSize, int page, String query) {
        return call("GET", AppVideoModel.class, "search", "page", page, "page_size", pageSize, "query", query);
    }

    // The videos of a genre.
    public final Flow<AppResult<AppVideoModel>> getVideos(long genreId, int page, int pageSize, String query) {
        // This overload takes page before pageSize, unlike the three-argument getVideos; the URL
        // still lists page before page_size.
        return call("GET", AppVideoModel.class, "videos", "genre_id", genreId, "page", page, "page_size", pageSize, "query", query);
    }

    public final Flow<AppResult<SeriesModel>> getSeries(int page, int pageSize, String query) {
        // Like the genre overload, this takes page before pageSize.
        return call("GET", SeriesModel.class, "series", "page", page, "page_size", pageSize, "query", query);
    }

    public final Flow<AppResult<SeasonModel>> getSeasons(long seriesId, int page, int pageSize, String query) {
        return call("GET", SeasonModel.class, "seasons", "series_id", seriesId, "page", page, "page_size", pageSize, "query", query);
    }

    public final Flow<AppResult<EpisodeModel>> getEpisodes(long seasonId, int page, int pageSize, String query) {
        return call("GET", EpisodeModel.class, "episodes", "season_id", seasonId, "page", page, "page_size", pageSize, "query", query);
    }

    // The server turns the encrypted play and download links into their URLs.
    public final Flow<AppResult<LinkModel>> resolveLink(LinkModel link) {
        // lan, link_play and link_download are sent as given, and any that is null is left out.
        return call("GET", LinkModel.class, "link", "lan", link.getLan(), "link_play", link.getLinkPlay(),
                "link_download", link.getLinkDownload());
    }

    public final Flow<AppResult<BaseModel>> updateViewCount(ViewCountRequest params) {
        // Sent as POST, yet the values still go in the URL query string, because request writes no
        // body.
        return call("POST", BaseModel.class, "views", "video_id", params.getVideoId(), "count", params.getCount());
    }

    private <T> Flow<AppResult<T>> call(String method, Class<T> type, String name, Object... params) {
        // asFlow over a function gives a cold flow that calls the function once per collection, so
        // each collect sends a new request and reads the settings again.
        return FlowKt.asFlow(() -> {
            // These are read inside the lambda so the settings current at collection time are
            // used, not those from when the flow was created.
            String apiKey = (String) bundleManager.get("api_key", Reflection.getOrCreateKotlinClass(String.class));
            String endpoint = (String) bundleManager.get("url_endpoint", Reflection.getOrCreateKotlinClass(String.class));
            return request(method, base(endpoint) + "api/" + name, params, apiKey,
                    signatureService.getSignature(context), type);
        });
    }

    // The saved endpoint may come without its scheme (the add-bundle screen strips it).
    public static String base(String url) {
        if (url == null) url = "";
        if (!url.startsWith("http")) url = "http://" + url;
        return url.endsWith("/") ? url : url + "/";
    }

    /** One blocking request; params are name/value pairs, null values are left out. */
    public static <T> AppResult<T> request(String method, String url, Object[] params, String apiKey,
                                           String signature, Class<T> type) {
        try {
            StringBuilder query = new StringBuilder();
            // Walks the pairs two at a time; the i + 1 bound stops before an unpaired trailing
            // name, which is skipped.
            for (int i = 0; i + 1 < params.length; i += 2) {
                if (params[i + 1] == null) continue;
                // The first kept pair starts with ? and later pairs with &; only values are
                // URL-encoded. For example, page 0, page_size 21 and a null query give
                // ?page=0&page_size=21.
                query.append(query.length() == 0 ? '?' : '&').append(params[i]).append('=')
                        .append(URLEncoder.encode(String.valueOf(params[i + 1]), "UTF-8"));
            }
            // openConnection does not connect yet; the request goes out when getResponseCode is
            // called.
            HttpURLConnection connection = (HttpURLConnection) new URL(url + query).openConnection();
            connection.setRequestMethod(method);
            // Each header is sent only when its value is non-null, so a bundle without an api key
            // sends no X-Api-Key.
            if (apiKey != null) connection.setRequestProperty("X-Api-Key", apiKey);
            if (signature != null) connection.setRequestProperty("X-Signature", signature);
            // Blocks until the status line arrives; an unreachable host throws IOException here.
            int code = connection.getResponseCode();
            // For a status of 400 or more getInputStream throws, so the server's JSON error body
            // is read from the error stream instead.
            try (Reader in = new InputStreamReader(code < 400 ? connection.getInputStream()
                    : connection.getErrorStream(), "UTF-8")) {
                JsonObject body = JsonParser.parseReader(in).getAsJsonObject();
                JsonElement msg = body.get("msg");
                // An error status throws with the server's msg when there is one, otherwise with
                // "HTTP " and the code, for example "HTTP 503".
                if (code >= 400) throw new IOException(msg == null ? "HTTP " + code : msg.getAsString());
                // TypeToken supplies the element type that erasure drops from Class<T>; a missing
                // datas field decodes to a null list.
                ArrayList<T> datas = GSON.fromJson(body.get("datas"),
                        TypeToken.getParameterized(ArrayList.class, type).getType());
                // A successful result keeps the HTTP code as its status and msg as its message.
                return new AppResult<>(code, msg == null ? null : msg.getAsString(), datas);
            } finally {
                // Disconnect runs once the body has been read, on success and on an error status
                // alike.
                connection.disconnect();
            }
        } catch (IOException e) {
            // The lambda passed to asFlow cannot throw checked exceptions, so the error is wrapped
            // here; its message is kept so the collector sees the server's text.
            throw new UncheckedIOException(e.getMessage(), e);
        }
    }
}
