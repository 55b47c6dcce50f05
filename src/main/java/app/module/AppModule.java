package app.module;

/**
 * Module of the settings client, navigator, router and cache providers.
 */
public final class AppModule {
}
