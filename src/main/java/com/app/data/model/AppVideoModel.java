/*
 * Movie or episode record that Gson maps from JSON and that Android passes between components as a
 * Parcelable. CREATOR reads fields in exactly the order writeToParcel writes them, and the links
 * list is prefixed by a presence flag and a count. The favorite flag and the native ad are
 * transient, so Gson skips them and no parcel carries them. equals compares only the id and the
 * m3u flag. getArtWork turns a relative image path into a full URL and stores the result back.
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

public final class AppVideoModel extends BaseEntity implements Parcelable {

    @SerializedName("id")
    private long id;
    @SerializedName("name")
    private String name;
    @SerializedName("img")
    private String img;
    @SerializedName("created_date")
    private String createdAt;
    @SerializedName("links")
    private ArrayList<LinkModel> links;
    /**
     * des, genres and views carry no SerializedName, so Gson matches them by their field names.
     */
    private String des;
    private String genres;
    private final long views;
    @SerializedName("is_episode")
    private boolean isEpisode;
    @SerializedName("is_m3u")
    private boolean isM3u;
    /**
     * A transient field that writeToParcel skips, so after a parcel round trip or a copy() it is
     * back to false.
     */
    private transient boolean isFavorite;
    /**
     * Held only in memory. It is never parcelled or copied, so it is null on any rebuilt instance.
     */
    private transient BaseNativeAdModel nativeAd;

    public static final Creator<AppVideoModel> CREATOR = new Creator<AppVideoModel>() {
        @Override
        public final AppVideoModel createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            long id = parcel.readLong();
            String name = parcel.readString();
            String img = parcel.readString();
            String createdAt = parcel.readString();
            ArrayList<LinkModel> links;
            // An int of 0 means links was null. Otherwise a count follows, and each LinkModel is
            // read with its own CREATOR, in the order written.
            if (parcel.readInt() == 0) {
                links = null;
            } else {
                int size = parcel.readInt();
                links = new ArrayList<>(size);
                for (int i = 0; i != size; i++) {
                    links.add(LinkModel.CREATOR.createFromParcel(parcel));
                }
            }
            String des = parcel.readString();
            String genres = parcel.readString();
            long views = parcel.readLong();
            // Booleans travel as ints, and any non-zero value reads as true.
            boolean isEpisode = parcel.readInt() != 0;
            boolean isM3u = parcel.readInt() != 0;

            // isFavorite and nativeAd are not restored here, so they stay false and null.
            return new AppVideoModel(id, name, img, createdAt, links, des, genres, views, isEpisode, isM3u);
        }

        @Override
        public final AppVideoModel[] newArray(int size) {
            return new AppVideoModel[size];
        }
    };

    public AppVideoModel(long id,
                         String name,
                         String img,
                         String createdAt,
                         ArrayList<LinkModel> linkModels,
                         String des,
                         String genres,
                         long views,
                         boolean isEpisode,
                         boolean isM3u) {
        this.id = id;
        this.name = name;
        this.img = img;
        this.createdAt = createdAt;
        this.links = linkModels;
        this.des = des;
        this.genres = genres;
        this.views = views;
        this.isEpisode = isEpisode;
        this.isM3u = isM3u;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public AppVideoModel(long id,
                         String name,
                         String img,
                         String createdAt,
                         ArrayList links,
                         String des,
                         String genres,
                         long views,
                         boolean isEpisode,
                         boolean isM3u,
                         int mask,
                         DefaultConstructorMarker marker) {
        // No bit is checked for id, so id always passes through. Strings and links default to null
        // and views to 0. Bit 256 defaults isEpisode to true, unlike bit 512, which defaults isM3u
        // to false. For example, mask 656 (16+128+512) nulls links, zeroes views and clears isM3u.
        this(id,
                (mask & 2) != 0 ? null : name,
                (mask & 4) != 0 ? null : img,
                (mask & 8) != 0 ? null : createdAt,
                (mask & 16) != 0 ? null : links,
                (mask & 32) != 0 ? null : des,
                (mask & 64) != 0 ? null : genres,
                (mask & 128) != 0 ? 0 : views,
                (mask & 256) != 0 ? true : isEpisode,
                (mask & 512) != 0 ? false : isM3u);
    }

    /**
     * ArrayList.clone is shallow, so the copy owns a new list that holds the same LinkModel
     * objects. isFavorite and nativeAd are not carried over.
     */
    public final AppVideoModel copy() {
        return new AppVideoModel(getId(),
                getName(),
                getImg(),
                createdAt,
                links == null ? null : (ArrayList<LinkModel>) links.clone(),
                des,
                genres,
                views,
                isEpisode,
                isM3u);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Two models are equal when their ids and m3u flags match, even if names, images or links
     * differ.
     */
    @Override
    public boolean equals(Object obj) {
        return obj != null
                && obj instanceof AppVideoModel
                && ((AppVideoModel) obj).getId() == getId()
                && ((AppVideoModel) obj).isM3u == isM3u;
    }

    /**
     * A non-empty image that does not start with "http" (case-sensitive) gets urlHost plus
     * "uploads/movies/" in front and is saved through setImg. Later calls therefore see an http
     * value and return it unchanged. For example, host "X/" and image "a.jpg" give
     * "X/uploads/movies/a.jpg". A null or empty image is returned as is.
     */
    @Override
    public String getArtWork(String urlHost) {
        Intrinsics.checkNotNullParameter(urlHost, "urlHost");
        if (getImg() != null && getImg().length() > 0 && !StringsKt.startsWith(getImg(), "http", false)) {
            setImg(urlHost + "uploads/movies/" + StringsKt.replace(getImg(), "\\s+", "%20", false));
        }
        return getImg();
    }

    public final String getCreatedAt() {
        return createdAt;
    }

    public final String getDes() {
        return des;
    }

    public final String getGenres() {
        return genres;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public String getImg() {
        return img;
    }

    /**
     * Returns the first link whose language value equals lanCode, using a null-safe comparison. It
     * returns null when links is null or when no entry matches.
     */
    public final LinkModel getLinkModel(String lanCode) {
        Intrinsics.checkNotNullParameter(lanCode, "lanCode");
        LinkModel obj = null;
        if (links != null) {
            for (LinkModel link : links) {
                if (Intrinsics.areEqual(link.getLan(), lanCode)) {
                    obj = link;
                    break;
                }
            }
        }
        return obj;
    }

    public final ArrayList<LinkModel> getLinks() {
        return links;
    }

    @Override
    public String getName() {
        return name;
    }

    public final BaseNativeAdModel getNativeAd() {
        return nativeAd;
    }

    public final long getViews() {
        return views;
    }

    @Override
    public int hashCode() {
        return super.hashCode() * 31 + Long.hashCode(getId());
    }

    public final boolean isEpisode() {
        return isEpisode;
    }

    public final boolean isFavorite() {
        return isFavorite;
    }

    public final boolean isM3u() {
        return isM3u;
    }

    public final void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public final void setDes(String des) {
        this.des = des;
    }

    public final void setEpisode(boolean isEpisode) {
        this.isEpisode = isEpisode;
    }

    public final void setFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public final void setGenres(String genres) {
        this.genres = genres;
    }

    @Override
    public void setId(long id) {
        this.id = id;
    }

    @Override
    public void setImg(String img) {
        this.img = img;
    }

    public final void setLinks(ArrayList<LinkModel> links) {
        this.links = links;
    }

    public final void setM3u(boolean isM3u) {
        this.isM3u = isM3u;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    public final void setNativeAd(BaseNativeAdModel nativeAd) {
        this.nativeAd = nativeAd;
    }

    /**
     * Must write fields in the same order CREATOR reads them, so adding a field means changing
     * both. Transient fields are not written.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeLong(id);
        out.writeString(name);
        out.writeString(img);
        out.writeString(createdAt);
        // Writes a 1 and then the size, so the reader can tell a null list from an empty one.
        if (links == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(links.size());
            for (LinkModel linkModel : links) {
                linkModel.writeToParcel(out, flags);
            }
        }
        out.writeString(des);
        out.writeString(genres);
        out.writeLong(views);
        out.writeInt(isEpisode ? 1 : 0);
        out.writeInt(isM3u ? 1 : 0);
    }
}
