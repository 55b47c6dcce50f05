/*
 * Container for four lists that Gson fills from the JSON keys featured_movies, newest_movies,
 * genres and series. Every list may be null, both before parsing and after onDestroy, so callers
 * must null-check what the getters return. The setters store the lists they are given without
 * copying them.
 */
package com.app.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AppHomeModel {

    @SerializedName("featured_movies")
    private ArrayList<AppVideoModel> featuredMovies;
    @SerializedName("newest_movies")
    private ArrayList<AppVideoModel> newestMovies;
    @SerializedName("genres")
    private ArrayList<GenreModel> genres;
    @SerializedName("series")
    private ArrayList<SeriesModel> series;

    public AppHomeModel(ArrayList<AppVideoModel> featuredMovies, ArrayList<AppVideoModel> newestMovies, ArrayList<GenreModel> genres, ArrayList<SeriesModel> series) {
        this.featuredMovies = featuredMovies;
        this.newestMovies = newestMovies;
        this.genres = genres;
        this.series = series;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public AppHomeModel(ArrayList featuredMovies,
                        ArrayList newestMovies,
                        ArrayList genres,
                        ArrayList series,
                        int mask,
                        DefaultConstructorMarker marker) {
        // The default for all four lists is null, so a set bit simply drops that argument. For
        // example, mask 5 (1+4) nulls featuredMovies and genres and keeps the other two.
        this((mask & 1) != 0 ? null : featuredMovies,
                (mask & 2) != 0 ? null : newestMovies,
                (mask & 4) != 0 ? null : genres,
                (mask & 8) != 0 ? null : series);
    }

    /**
     * Starts with all four lists null, so each getter returns null until a list is set or parsed
     * in.
     */
    public AppHomeModel() {
        this(null, null, null, null);
    }

    public final ArrayList<AppVideoModel> getFeaturedMovies() {
        return featuredMovies;
    }

    public final ArrayList<GenreModel> getGenres() {
        return genres;
    }

    public final ArrayList<AppVideoModel> getNewestMovies() {
        return newestMovies;
    }

    public final ArrayList<SeriesModel> getSeries() {
        return series;
    }

    /**
     * Empties each list in place before dropping the reference. Any other holder of the same list
     * instance also sees it emptied, and every getter returns null afterwards.
     */
    public final void onDestroy() {
        if (featuredMovies != null) {
            featuredMovies.clear();
        }
        featuredMovies = null;

        if (newestMovies != null) {
            newestMovies.clear();
        }
        newestMovies = null;

        if (series != null) {
            series.clear();
        }
        series = null;

        if (genres != null) {
            genres.clear();
        }
        genres = null;
    }

    /**
     * Keeps the caller's list instance, so a later onDestroy clears that same list for the caller
     * too.
     */
    public final void setFeaturedMovies(ArrayList<AppVideoModel> featuredMovies) {
        this.featuredMovies = featuredMovies;
    }

    public final void setGenres(ArrayList<GenreModel> genres) {
        this.genres = genres;
    }

    public final void setNewestMovies(ArrayList<AppVideoModel> newestMovies) {
        this.newestMovies = newestMovies;
    }

    public final void setSeries(ArrayList<SeriesModel> series) {
        this.series = series;
    }

}
