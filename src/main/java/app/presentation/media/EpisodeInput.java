/*
 * Holds the request state for an episode list: page number, page size, optional query, and the
 * season whose episodes are wanted. The PageInput accessors are overridden to read and write the
 * fields declared here, and seasonId is read by the episode fetch.
 */
package app.presentation.media;

import input.PageInput;

public final class EpisodeInput extends PageInput {
    /**
     * These fields are separate copies of the values passed to the PageInput constructor, and the
     * overridden accessors below use only these copies.
     */
    public int page;
    public int pageSize;
    public String query;
    public long seasonId;


    public EpisodeInput() {
        // Mask 15 sets all four bits, so this yields page 0, pageSize 21, no query and seasonId 0.
        this(0, 0, null, 0, 15, null);
    }

    public EpisodeInput(int page, int pageSize, String query, long seasonId) {
        // super receives the same three values, but the setters below change only this class's
        // fields.
        super(page, pageSize, query);
        this.page = page;
        this.pageSize = pageSize;
        this.query = query;
        this.seasonId = seasonId;
    }

    // Each set bit in the mask replaces the matching argument with its default.
    public EpisodeInput(int page, int pageSize, String query, long seasonId, int defaultsMask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // For example, mask 8 keeps the passed page, size and query but forces seasonId to 0.
        this((defaultsMask & 1) != 0 ? 0 : page, (defaultsMask & 2) != 0 ? 21 : pageSize, (defaultsMask & 4) != 0 ? null : query, (defaultsMask & 8) != 0 ? 0L : seasonId);
    }

    @Override
    public int getPageSize() {
        return this.pageSize;
    }

    @Override
    public int getPage() {
        return this.page;
    }

    @Override
    public String getQuery() {
        return this.query;
    }

    @Override
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public void setQuery(String query) {
        this.query = query;
    }

    public final long getSeasonId() {
        return this.seasonId;
    }

    public final void setSeasonId(long seasonId) {
        this.seasonId = seasonId;
    }

}
