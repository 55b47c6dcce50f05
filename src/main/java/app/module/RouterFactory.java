/*
 * Provider that wraps whatever Navigator its delegate yields in a new Router on each get().
 */
package app.module;

import app.remote.Navigator;
import app.remote.Router;

import javax.inject.Provider;

public final class RouterFactory {
    public static Provider<Router> create(AppModule module, Provider<Navigator> navigator) {
        return () -> new Router(navigator.get());
    }
}
