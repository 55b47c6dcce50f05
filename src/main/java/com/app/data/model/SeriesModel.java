/*
 * Carries one series from JSON and between screens, and builds its full artwork URL. Parceling
 * writes six values: id, name, img, des, createdAt, numSeason. CREATOR reads them back in that
 * order through the six-argument constructor. The masked constructor forwards to that same
 * constructor, passing null or zero where bits are set. getArtWork stores its result back into
 * img, so after the first call getImg returns the rewritten value.
 */
package com.app.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.base.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * strDate and nativeAd are transient and not parceled. A list row that carries a native ad is a
 * SeriesModel whose id is the ad view type.
 */
public final class SeriesModel extends BaseEntity implements Parcelable {

    @SerializedName("id")
    private long id;
    @SerializedName("name")
    private String name;
    @SerializedName("img")
    private String img;
    @SerializedName("des")
    private String des;
    @SerializedName("created_date")
    private String createdAt;
    @SerializedName("num_season")
    private long numSeason;
    private transient String strDate;
    private transient BaseNativeAdModel nativeAd;

    public static final Creator<SeriesModel> CREATOR = new Creator<SeriesModel>() {
        @Override
        public SeriesModel createFromParcel(Parcel parcel) {
            // The read order must match writeToParcel. strDate and nativeAd are not in the stream,
            // so they come back null.
            return new SeriesModel(parcel.readLong(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readLong());
        }

        @Override
        public SeriesModel[] newArray(int size) {
            return new SeriesModel[size];
        }
    };

    public SeriesModel(long id, String name, String img, String des, String createdAt, long numSeason) {
        this.id = id;
        this.name = name;
        this.img = img;
        this.des = des;
        this.createdAt = createdAt;
        this.numSeason = numSeason;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public SeriesModel(long id, String name, String img, String des, String createdAt, long numSeason,
                       int mask, DefaultConstructorMarker marker) {
        // No bit controls id, so id is always passed through. For example, mask 6 (2|4) clears
        // name and img and keeps des, createdAt and numSeason.
        this(id,
                (mask & 2) != 0 ? null : name,
                (mask & 4) != 0 ? null : img,
                (mask & 8) != 0 ? null : des,
                (mask & 16) != 0 ? null : createdAt,
                (mask & 32) != 0 ? 0L : numSeason);
    }

    /**
     * A relative img becomes urlHost + "uploads/series/" + img, in place, like the other models.
     */
    @Override
    public String getArtWork(String urlHost) {
        if (img != null && img.length() > 0 && !img.startsWith("http")) {
            img = urlHost + "uploads/series/" + img.replace("\\s+", "%20");
        }
        return img;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public void setId(long id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getImg() {
        return img;
    }

    @Override
    public void setImg(String img) {
        this.img = img;
    }

    public final String getDes() {
        return des;
    }

    public final String getCreatedAt() {
        return createdAt;
    }

    public final long getNumSeason() {
        return numSeason;
    }

    public final String getStrDate() {
        return strDate;
    }

    public final void setStrDate(String strDate) {
        this.strDate = strDate;
    }

    public final BaseNativeAdModel getNativeAd() {
        return nativeAd;
    }

    public final void setNativeAd(BaseNativeAdModel nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(id);
        out.writeString(name);
        out.writeString(img);
        out.writeString(des);
        out.writeString(createdAt);
        out.writeLong(numSeason);
    }
}
