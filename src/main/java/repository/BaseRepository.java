package repository;

/**
 * Supertype of the repositories a paged use case reads from (the content client and the local
 * database).
 */
public abstract class BaseRepository {
}
