package result;

import java.util.ArrayList;

/**
 * Told of every page a paged use case delivers, on the main thread.
 */
public interface PagingCallback<T> {
    /**
     * @param fromNetwork true for a freshly fetched page, false for one served from the cache
     * @param hasMore     true when another page may follow
     */
    void onPageLoaded(ArrayList<T> items, int page, boolean fromNetwork, boolean hasMore);
}
