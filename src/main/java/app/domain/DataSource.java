package app.domain;

import java.util.ArrayList;

import cache.CacheManager;

/**
 * The page cache of one list: its pages live in the shared CacheManager under keys of their own.
 * Pages are copied in and out, so what a screen does to its list leaves the cache as it was.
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
        return items == null ? null : new ArrayList<>(items);
    }

    public void putPage(int page, int pageSize, String query, ArrayList<T> items) {
        cacheManager.put(key(page, pageSize, query), new ArrayList<>(items));
    }

    public void clear() {
        cacheManager.removeAll(prefix);
    }

    private String key(int page, int pageSize, String query) {
        return prefix + page + "|" + pageSize + "|" + query;
    }
}
