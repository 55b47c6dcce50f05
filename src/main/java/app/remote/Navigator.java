package app.remote;

import android.content.Context;

/**
 * First link of the app-level chain that carries the context to the cache (Navigator, Router,
 * CacheManager).
 */
public final class Navigator {
    public final Context context;

    public Navigator(Context context) {
        this.context = context;
    }
}
