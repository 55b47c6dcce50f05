/*
 * Holds the request state for a video list: page number, page size, optional query, and the genre
 * to filter by. The PageInput accessors are overridden to use the fields declared here, and
 * genreId is read by the video fetch.
 */
package app.presentation.media;

import input.PageInput;

public final class VideoInput extends PageInput {
    /**
     * These fields are separate copies of the values given to the PageInput constructor, and the
     * overridden accessors use only these copies.
     */
    public int page;
    public int pageSize;
    public String query;
    public long genreId;


    public VideoInput() {
        // Mask 15 sets all four bits, which gives page 0, pageSize 21, query null and genreId 0.
        this(0,0, null, 0, 15, null);
    }

    public VideoInput(int page, int pageSize, String query, long genreId) {
        // super receives the same three values, but the setters below change only this class's
        // fields.
        super(page, pageSize, query);
        this.page = page;
        this.pageSize = pageSize;
        this.query = query;
        this.genreId = genreId;
    }

    // Each set bit in the mask replaces the matching argument with its default.
    public VideoInput(int page, int pageSize, String query, long genreId, int defaultsMask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // For example, mask 5 sets bits 1 and 4, so page becomes 0 and query null, while the
        // pageSize and genreId passed in are kept.
        this((defaultsMask & 1) != 0 ? 0 : page, (defaultsMask & 2) != 0 ? 21 : pageSize, (defaultsMask & 4) != 0 ? null : query, (defaultsMask & 8) != 0 ? 0L : genreId);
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

    public final long getGenreId() {
        return this.genreId;
    }

    public final void setGenreId(long genreId) {
        this.genreId = genreId;
    }

}
