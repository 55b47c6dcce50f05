package paging;

/**
 * Paging state a list shares with its view model and use case: page size, page limit (0 = none),
 * whether the page cache may be used, and what the last load found.
 */
public class PagingInfo {
    private final int pageSize;
    private final int maxPage;
    private boolean cacheEnabled;
    private boolean cache;
    private boolean more;
    private boolean loading;

    public PagingInfo(int pageSize, int maxPage) {
        this.pageSize = pageSize;
        this.maxPage = maxPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getMaxPage() {
        return maxPage;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    public boolean hasCache() {
        return cache;
    }

    public void setHasCache(boolean cache) {
        this.cache = cache;
    }

    public boolean hasMore() {
        return more;
    }

    public void setHasMore(boolean more) {
        this.more = more;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
