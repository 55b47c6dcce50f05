package input;

/**
 * The start-up request; it carries nothing.
 */
public final class InitCacheInput {
}
