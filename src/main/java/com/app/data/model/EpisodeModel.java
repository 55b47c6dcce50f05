/*
 * Episode record that Gson maps from JSON and that is parcelled field by field, in a fixed order
 * shared by CREATOR and writeToParcel. convertToMovieModel builds an AppVideoModel for the episode
 * once, with a single link, and caches it so the episode can be treated as a video model. The
 * cached model and strDate are transient and are not parcelled. des is checked for non-null both
 * on construction and in setDes.
 */
package com.app.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.base.entity.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class EpisodeModel extends BaseEntity implements Parcelable {

    @SerializedName("id")
    private long id;
    @SerializedName("name")
    private String name;
    @SerializedName("img")
    private String img;
    @SerializedName("des")
    private String des;
    /**
     * Final and without a setter, so only a constructor or the parcel can set it.
     */
    @SerializedName("created_date")
    private final String createdAt;
    @SerializedName("link")
    private String link;
    @SerializedName("link_download")
    private String linkDownload;
    /**
     * Only set through setStrDate. It is neither parsed nor parcelled.
     */
    private transient String strDate;
    private transient AppVideoModel videoModel;

    public static final Creator<EpisodeModel> CREATOR = new Creator<EpisodeModel>() {
        @Override
        public final EpisodeModel createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            long id = parcel.readLong();
            String name = parcel.readString();
            String img = parcel.readString();
            String des = parcel.readString();
            String createdAt = parcel.readString();
            String link = parcel.readString();
            String linkDownload = parcel.readString();

            return new EpisodeModel(id, name, img, des, createdAt, link, linkDownload);
        }

        @Override
        public final EpisodeModel[] newArray(int size) {
            return new EpisodeModel[size];
        }
    };

    public EpisodeModel(long id,
                        String name,
                        String img,
                        String des,
                        String createdAt,
                        String link,
                        String linkDownload) {
        // A null des makes construction throw. Every other field may be null.
        Intrinsics.checkNotNullParameter(des, "des");
        this.id = id;
        this.name = name;
        this.img = img;
        this.des = des;
        this.createdAt = createdAt;
        this.link = link;
        this.linkDownload = linkDownload;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public EpisodeModel(long id,
                        String name,
                        String img,
                        String des,
                        String createdAt,
                        String link,
                        String linkDownload,
                        int mask,
                        DefaultConstructorMarker marker) {
        // des defaults to the empty string rather than null, so it passes the non-null check. For
        // example, mask 8 passes "" as des.
        this(id,
                (mask & 2) != 0 ? null : name,
                (mask & 4) != 0 ? null : img,
                (mask & 8) != 0 ? "" : des,
                (mask & 16) != 0 ? null : createdAt,
                (mask & 32) != 0 ? null : link,
                (mask & 64) != 0 ? null : linkDownload);
    }

    /**
     * Builds the video model only on the first call and returns the cached instance afterwards, so
     * a different seasonModel on later calls has no effect. The genres slot gets "series - season
     * name" when the season's series text is non-empty, and "" otherwise.
     */
    public final AppVideoModel convertToMovieModel(SeasonModel seasonModel) {
        String groupName = "";
        if (this.videoModel == null) {
            if (seasonModel != null && seasonModel.getSeries().length() > 0) {
                groupName = seasonModel.getSeries() + " - " + seasonModel.getName();
            }
            // Mask 656 (16+128+512) sets links to null, views to 0 and isM3u to false, matching
            // the values passed. isEpisode is passed as true directly.
            this.videoModel = new AppVideoModel(
                    getId(),
                    getName(),
                    getImg(),
                    createdAt,
                    null,
                    des,
                    groupName,
                    0L,
                    true,
                    false,
                    656,
                    null);
            AppVideoModel movieModel = this.videoModel;
            Intrinsics.checkNotNull(movieModel);
            // links is null because of the mask, so a fresh list is installed before a single
            // LinkModel is added, built from "la", link and linkDownload.
            movieModel.setLinks(new ArrayList<>());
            AppVideoModel videoModel = this.videoModel;
            Intrinsics.checkNotNull(videoModel);
            ArrayList<LinkModel> links = videoModel.getLinks();
            Intrinsics.checkNotNull(links);
            links.add(new LinkModel("la", link, linkDownload));
        }
        AppVideoModel result = this.videoModel;
        Intrinsics.checkNotNull(result);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Same rewrite as for movies, but under "uploads/episodes/". A non-empty image without the
     * "http" prefix gets urlHost plus that folder in front and is stored back. For example, host
     * "X/" and image "e.png" give "X/uploads/episodes/e.png".
     */
    @Override
    public String getArtWork(String urlHost) {
        Intrinsics.checkNotNullParameter(urlHost, "urlHost");
        if (getImg() != null && getImg().length() > 0 && !StringsKt.startsWith(getImg(), "http", false)) {
            setImg(urlHost + "uploads/episodes/" + StringsKt.replace(getImg(), "\\s+", "%20", false));
        }
        return getImg();
    }

    public final String getCreatedAt() {
        return createdAt;
    }

    public final String getDes() {
        return des;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public String getImg() {
        return img;
    }

    public final String getLink() {
        return link;
    }

    public final String getLinkDownload() {
        return linkDownload;
    }

    @Override
    public String getName() {
        return name;
    }

    public final String getStrDate() {
        return strDate;
    }

    public final AppVideoModel getVideoModel() {
        return videoModel;
    }

    /**
     * Keeps the non-null rule for des: passing null throws.
     */
    public final void setDes(String des) {
        Intrinsics.checkNotNullParameter(des, "<set-?>");
        this.des = des;
    }

    @Override
    public void setId(long id) {
        this.id = id;
    }

    @Override
    public void setImg(String img) {
        this.img = img;
    }

    public final void setLink(String link) {
        this.link = link;
    }

    public final void setLinkDownload(String linkDownload) {
        this.linkDownload = linkDownload;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    public final void setStrDate(String strDate) {
        this.strDate = strDate;
    }

    /**
     * Replacing or nulling the cache decides what convertToMovieModel returns. A null makes the
     * next call build a new model.
     */
    public final void setVideoModel(AppVideoModel videoModel) {
        this.videoModel = videoModel;
    }

    /**
     * strDate and videoModel are not written, so a rebuilt episode has neither until they are set
     * again.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeLong(id);
        out.writeString(name);
        out.writeString(img);
        out.writeString(des);
        out.writeString(createdAt);
        out.writeString(link);
        out.writeString(linkDownload);
    }
}
