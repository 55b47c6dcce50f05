package cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.data.model.AppVideoModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's cache: list pages kept in memory (dropped by clear) and the favourite videos, which are
 * kept on disk so that they outlive the main screen and clear.
 */
public class CacheManager {
    private final Map<String, Object> pages = new ConcurrentHashMap<>();
    private final SharedPreferences prefs;
    private final Gson gson = new Gson();
    private LinkedHashMap<String, AppVideoModel> favorites;

    public CacheManager(Context context) {
        this.prefs = context.getSharedPreferences("favorites", Context.MODE_PRIVATE);
    }

    public Object get(String key) {
        return pages.get(key);
    }

    public void put(String key, Object value) {
        pages.put(key, value);
    }

    /**
     * Drops every page whose key starts with prefix.
     */
    public void removeAll(String prefix) {
        for (String key : pages.keySet()) {
            if (key.startsWith(prefix)) {
                pages.remove(key);
            }
        }
    }

    public void clear() {
        pages.clear();
    }

    public synchronized boolean isFavorite(AppVideoModel video) {
        return loadFavorites().containsKey(favoriteKey(video));
    }

    public synchronized void setFavorite(AppVideoModel video, boolean favorite) {
        LinkedHashMap<String, AppVideoModel> map = loadFavorites();
        if (favorite) {
            map.put(favoriteKey(video), video);
        } else {
            map.remove(favoriteKey(video));
        }
        prefs.edit().putString("videos", gson.toJson(new ArrayList<>(map.values()))).apply();
    }

    /**
     * The favourite videos, most recently marked last, each flagged as favourite.
     */
    public synchronized ArrayList<AppVideoModel> getFavorites() {
        ArrayList<AppVideoModel> list = new ArrayList<>(loadFavorites().values());
        for (AppVideoModel video : list) {
            video.setFavorite(true);
        }
        return list;
    }

    private LinkedHashMap<String, AppVideoModel> loadFavorites() {
        if (favorites == null) {
            favorites = new LinkedHashMap<>();
            ArrayList<AppVideoModel> saved = gson.fromJson(prefs.getString("videos", "[]"),
                    new TypeToken<ArrayList<AppVideoModel>>() { }.getType());
            for (AppVideoModel video : saved) {
                favorites.put(favoriteKey(video), video);
            }
        }
        return favorites;
    }

    // Channels, episodes and videos are numbered apart, so the kind is part of the key.
    private static String favoriteKey(AppVideoModel video) {
        return (video.isM3u() ? "m" : video.isEpisode() ? "e" : "v") + video.getId();
    }
}
