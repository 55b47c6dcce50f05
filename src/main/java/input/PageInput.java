package input;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Page request of a list: page (from 0), page size and an optional search query.
 */
public class PageInput {
    private int page;
    private int pageSize;
    private String query;

    public PageInput(int page, int pageSize, String query) {
        this.page = page;
        this.pageSize = pageSize;
        this.query = query;
    }

    // Each set bit in mask replaces the matching argument with its default: page 0, size 21, no query.
    public PageInput(int page, int pageSize, String query, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : page, (mask & 2) != 0 ? 21 : pageSize, (mask & 4) != 0 ? null : query);
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }
}
