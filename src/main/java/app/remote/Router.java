package app.remote;

/**
 * Link between Navigator and the cache in the app-level chain.
 */
public final class Router {
    public final Navigator navigator;

    public Router(Navigator navigator) {
        this.navigator = navigator;
    }
}
