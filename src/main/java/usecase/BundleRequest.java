package usecase;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A saved bundle to delete or reload, by its row id and playlist uri.
 */
public final class BundleRequest {
    private long bundleId;
    private String uri;

    public BundleRequest(long bundleId, String uri) {
        this.bundleId = bundleId;
        this.uri = uri;
    }

    // Each set bit in mask replaces the matching argument with its default (0, null).
    public BundleRequest(long bundleId, String uri, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : bundleId, (mask & 2) != 0 ? null : uri);
    }

    public long getBundleId() {
        return bundleId;
    }

    public void setBundleId(long bundleId) {
        this.bundleId = bundleId;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
