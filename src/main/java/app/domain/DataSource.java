package app.domain;

import com.app.data.model.AppHomeModel;

import java.util.ArrayList;

import cache.CacheManager;

/**
 * The page cache of one list: its pages live in the shared CacheManager under keys of their own.
 * Pages are copied in and out, so what a screen does to its list leaves the cache as it was; a Home
 * model, which its screen empties when it goes (AppHomeModel.onDestroy), is copied with its lists.
 */
public class DataSource<T> {
    private static int count;
    private final CacheManager cacheManager;
    private final String prefix;

    public DataSource(CacheManager cacheManager) {
        this.cacheManager = cacheManager;
        synchronized (DataSource.class) {
            this.prefix = "page" + (++count) + "|";
        }
    }

    @SuppressWarnings("unchecked")
    public ArrayList<T> getPage(int page, int pageSize, String query) {
        ArrayList<T> items = (ArrayList<T>) cacheManager.get(key(page, pageSize, query));
        return items == null ? null : copy(items);
    }

    public void putPage(int page, int pageSize, String query, ArrayList<T> items) {
        cacheManager.put(key(page, pageSize, query), copy(items));
    }

    public void clear() {
        cacheManager.removeAll(prefix);
    }

    @SuppressWarnings("unchecked")
    private ArrayList<T> copy(ArrayList<T> items) {
        ArrayList<T> copy = new ArrayList<>(items.size());
        for (T item : items) {
            if (item instanceof AppHomeModel) {
                AppHomeModel home = (AppHomeModel) item;
                item = (T) new AppHomeModel(listOf(home.getFeaturedMovies()), listOf(home.getNewestMovies()),
                        listOf(home.getGenres()), listOf(home.getSeries()));
            }
            copy.add(item);
        }
        return copy;
    }

    private static <E> ArrayList<E> listOf(ArrayList<E> list) {
        return list == null ? null : new ArrayList<>(list);
    }

    private String key(int page, int pageSize, String query) {
        return prefix + page + "|" + pageSize + "|" + query;
    }
}
