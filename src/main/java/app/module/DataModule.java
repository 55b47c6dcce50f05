package app.module;

/**
 * Module of the signature, config, database, bundle validator and M3U service providers.
 */
public final class DataModule {
}
