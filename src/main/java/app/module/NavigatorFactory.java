/*
 * Provider that wraps the context supplied at get() time in a new Navigator on each call.
 */
package app.module;

import android.content.Context;

import app.remote.Navigator;

import javax.inject.Provider;

public final class NavigatorFactory {
    public static Provider<Navigator> create(AppModule module, Provider<Context> context) {
        return () -> new Navigator(context.get());
    }
}
