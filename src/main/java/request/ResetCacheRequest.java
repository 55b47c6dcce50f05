package request;

/**
 * Asks to drop the cached pages; it carries nothing.
 */
public final class ResetCacheRequest {
}
