/*
 * Each method writes one dependency straight into a field of an existing main activity instance,
 * and neither checks the value for null.
 */
package app.ui;

import cache.CacheManager;
import com.bravarix.live.free.ui.main.IPTVProsMainActivity;
import local.BundleRepository;

/**
 * Sets the main activity's own injected fields.
 */
public final class MainActivityInjector {
    public static void injectCacheManager(IPTVProsMainActivity instance, CacheManager cacheManager) {
        instance.cacheManager = cacheManager;
    }

    public static void injectDbRepos(IPTVProsMainActivity instance, BundleRepository dbRepos) {
        instance.dbRepos = dbRepos;
    }
}
