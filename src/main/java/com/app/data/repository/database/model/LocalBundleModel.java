/*
 * Mutable holder for one bundle: its name, uri, apiKey, sha1, an isM3u flag kept as an int, and a
 * versionCode. The masked constructor lets a caller leave out any of the six arguments. resetData
 * puts an existing instance back into the same all-default state. toString prints only name, uri,
 * isM3u and versionCode.
 */
package com.app.data.repository.database.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A bundle as the add-bundle form fills it and the local database stores it.
 */
public final class LocalBundleModel {
    private String name;
    private String uri;
    private String apiKey;
    private String sha1;
    /**
     * Kept as an int rather than a boolean. Its default, from the masked constructor or resetData,
     * is 0.
     */
    private int isM3u;
    private int versionCode;

    public LocalBundleModel(String name, String uri, String apiKey, String sha1, int isM3u, int versionCode) {
        this.name = name;
        this.uri = uri;
        this.apiKey = apiKey;
        this.sha1 = sha1;
        this.isM3u = isM3u;
        this.versionCode = versionCode;
    }

    // Each set bit in mask replaces the matching argument with its default (null or 0).
    public LocalBundleModel(String name, String uri, String apiKey, String sha1, int isM3u, int versionCode,
                            int mask, DefaultConstructorMarker marker) {
        // Bit 1 covers name, 2 uri, 4 apiKey, 8 sha1, 16 isM3u and 32 versionCode. For example,
        // mask 5 clears name and apiKey. Mask 63 gives all null and zero, the same state resetData
        // leaves.
        this((mask & 1) != 0 ? null : name, (mask & 2) != 0 ? null : uri, (mask & 4) != 0 ? null : apiKey,
                (mask & 8) != 0 ? null : sha1, (mask & 16) != 0 ? 0 : isM3u, (mask & 32) != 0 ? 0 : versionCode);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getSha1() {
        return sha1;
    }

    public void setSha1(String sha1) {
        this.sha1 = sha1;
    }

    public int isM3u() {
        return isM3u;
    }

    public void setM3u(int isM3u) {
        this.isM3u = isM3u;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    /**
     * Puts every field back to its default, in place.
     */
    public void resetData() {
        name = null;
        uri = null;
        apiKey = null;
        sha1 = null;
        isM3u = 0;
        versionCode = 0;
    }

    @Override
    public String toString() {
        // apiKey and sha1 are left out of this text.
        return "LocalBundleModel(name=" + name + ", uri=" + uri + ", isM3u=" + isM3u + ", versionCode=" + versionCode + ")";
    }
}
