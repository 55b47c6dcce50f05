package input;

/**
 * Told once start-up work is done; it carries nothing.
 */
public final class InitCacheResult {
}
