/*
 * Checks rules of the data models. Each entity kind must survive the Bundle and Parcel trip used
 * to hand it to a fragment. getArtWork builds image URLs from a host, getLinkModel picks a link by
 * language, an episode converts to a movie model with a "la" link, and getShareStr builds share
 * text.
 */
package com.app.data.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.app.base.entity.BaseEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ModelRulesTest {

    private static final String HOST = "http://host/";

    /**
     * Builds a movie with fixed fields, so only the image and links vary. The links are copied
     * into a new mutable list, so passing no links gives an empty list rather than null.
     */
    private static AppVideoModel video(String img, LinkModel... links) {
        return new AppVideoModel(5L, "Movie", img, "2020-01-02", new ArrayList<>(Arrays.asList(links)),
                "des", "Drama", 9L, false, true);
    }

    /** The way IPTVProsMainActivity.showFragment hands an entity to its fragment, through a parcel. */
    @SuppressWarnings({"unchecked", "deprecation"})
    private static <T extends BaseEntity> T throughFragmentArguments(T entity) {
        // Writes the entity into a Bundle, marshals that into a Parcel, rewinds to position 0 and
        // reads it back, so every field must pass through the entity's Parcelable code. The test
        // class loader is passed so the model classes resolve on read, and the parcel is recycled
        // before the entity is returned.
        Bundle args = new Bundle();
        args.putParcelable("model", (Parcelable) entity);
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(args);
        parcel.setDataPosition(0);
        Bundle read = parcel.readBundle(ModelRulesTest.class.getClassLoader());
        parcel.recycle();
        return (T) read.getParcelable("model");
    }

    @Test
    public void everyOpenedEntitySurvivesAParcelRoundTrip() {
        AppVideoModel v = throughFragmentArguments(video("a.jpg", new LinkModel("en", "http://p", "http://d")));
        assertEquals("Movie", v.getName());
        assertEquals("Drama", v.getGenres());
        assertEquals(9L, v.getViews());
        assertTrue(v.isM3u());
        assertEquals("http://d", v.getLinks().get(0).getLinkDownload());

        GenreModel g = throughFragmentArguments(new GenreModel(3L, "Action", "g.png"));
        assertEquals(3L, g.getId());
        assertEquals("Action", g.getName());

        SeriesModel s = throughFragmentArguments(new SeriesModel(4L, "Show", "s.png", "about", "2021", 2L));
        assertEquals("about", s.getDes());
        assertEquals(2L, s.getNumSeason());

        // The image, description and series are set after construction, so the round trip must
        // carry values set through setters too.
        SeasonModel season = new SeasonModel(6L, "S1", null, null, "2022", 8L, null);
        season.setImg("s.png");
        season.setDes("about");
        season.setSeries("Show");
        SeasonModel se = throughFragmentArguments(season);
        assertEquals("Show", se.getSeries());
        assertEquals("s.png", se.getImg());
        assertEquals(8L, se.getNumEpisode());

        // The int flag 2 must come back as 2.
        BundleModel b = throughFragmentArguments(new BundleModel(7L, "B", null, "x.com/", "key", 2, 11, "sha"));
        assertEquals(2, b.isM3u());
        assertEquals("sha", b.getSha1());
    }

    @Test
    public void artWorkPrefixesRelativeImagesWithTheHost() {
        assertEquals(HOST + "uploads/movies/a.jpg", video("a.jpg").getArtWork(HOST));
        assertEquals("http://cdn/a.jpg", video("http://cdn/a.jpg").getArtWork(HOST));
        assertEquals(HOST + "uploads/series/s.png",
                new SeriesModel(1L, "S", "s.png", null, null, 0L).getArtWork(HOST));
        EpisodeModel episode = new EpisodeModel(1L, "E", "e.png", "", null, null, null);
        assertEquals(HOST + "uploads/episodes/e.png", episode.getArtWork(HOST));
        // The rewrite is stored, so a second call must not prefix the host again.
        assertEquals(HOST + "uploads/episodes/e.png", episode.getArtWork(HOST));
        // BundleModel keeps the BaseEntity default: the image as it is.
        assertEquals("b.png", new BundleModel(1L, "B", "b.png", null, null, 0, 0, null).getArtWork(HOST));
        // No image gives null, not a URL made of the bare host.
        assertNull(video(null).getArtWork(HOST));
    }

    @Test
    public void linkModelIsTheFirstLinkOfThatLanguage() {
        LinkModel en = new LinkModel("en", "http://1", null);
        // Of the two "en" links, the first in list order wins. A language with no link gives null.
        AppVideoModel v = video(null, new LinkModel("fr", "http://0", null), en, new LinkModel("en", "http://2", null));
        assertSame(en, v.getLinkModel("en"));
        assertNull(v.getLinkModel("de"));
        // A null links list also gives null rather than failing.
        assertNull(new AppVideoModel(1L, null, null, null, null, null, null, 0L, false, false).getLinkModel("en"));
    }

    @Test
    public void episodeLinksAreInLanguageLa() {
        SeasonModel season = new SeasonModel(2L, "S1", null, null, null, 0L, "Show");
        // Converting against a season sets genres to series name, " - ", season name, here "Show -
        // S1". The episode's link is stored under language "la".
        AppVideoModel v = new EpisodeModel(1L, "E", null, "", null, "enc", "http://d").convertToMovieModel(season);
        assertEquals("Show - S1", v.getGenres());
        LinkModel link = v.getLinkModel("la");
        // The converted episode link needs decrypting and has a usable download URL. A plain "la"
        // LinkModel with a null download does not need decrypting.
        assertTrue(link.isNeedDecrypt());
        assertTrue(link.isLinkDownloadOk());
        assertFalse(new LinkModel("la", "http://p", null).isNeedDecrypt());
    }

    @Test
    public void shareTextOfABundleIsNameThenUriAndOfOtherEntitiesTheName() {
        Context context = RuntimeEnvironment.getApplication();
        // A bundle shares its name, a newline and its URI; with an empty name, only the URI. Other
        // entities share just their name.
        assertEquals("B\nx.com/", new BundleModel(1L, "B", null, "x.com/", null, 0, 0, null).getShareStr(context));
        assertEquals("x.com/", new BundleModel(1L, "", null, "x.com/", null, 0, 0, null).getShareStr(context));
        assertEquals("Movie", video(null).getShareStr(context));
    }
}
