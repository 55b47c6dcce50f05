/*
 * Immutable playlist entry: name, logo, group and url are fixed in the constructor and only read
 * afterwards.
 */
package com.app.data.repository.database.model;

/**
 * One channel of an M3U playlist.
 */
public final class LocalM3uModel {
    private final String name;
    private final String logo;
    private final String group;
    private final String url;

    public LocalM3uModel(String name, String logo, String group, String url) {
        this.name = name;
        this.logo = logo;
        this.group = group;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getGroup() {
        return group;
    }

    public String getUrl() {
        return url;
    }
}
