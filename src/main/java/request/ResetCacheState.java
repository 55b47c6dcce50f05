package request;

/**
 * Told once the cached pages were dropped.
 */
public final class ResetCacheState {
}
