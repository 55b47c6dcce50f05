/*
 * Provider of a new CacheManager on each get(), reaching the context through the Router and its
 * Navigator.
 */
package app.module;

import app.remote.Router;
import cache.CacheManager;

import javax.inject.Provider;

public final class CacheManagerFactory {
    public static Provider<CacheManager> create(AppModule module, Provider<Router> router) {
        return () -> new CacheManager(router.get().navigator.context);
    }
}
