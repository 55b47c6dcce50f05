/*
 * Carries one season of a series as Gson reads it from JSON and as it moves between screens in a
 * Parcel. id, name and img override BaseEntity's accessors, so shared entity code can handle a
 * season like other models. writeToParcel and CREATOR must agree on seven values in a fixed order:
 * id, name, img, des, createdAt, numEpisode, series. Because series is parceled, a season handed
 * to another screen keeps the series name set on it.
 */
package com.app.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.base.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

/**
 * series (the series name) is set on the client when the season is opened; getSeries never returns null.
 * strDate is transient and not parceled.
 */
public final class SeasonModel extends BaseEntity implements Parcelable {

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
    @SerializedName("num_episode")
    private long numEpisode;
    private String series;
    /**
     * After a trip through a Parcel this comes back null, so code that displays it must call
     * setStrDate again.
     */
    private transient String strDate;

    public static final Creator<SeasonModel> CREATOR = new Creator<SeasonModel>() {
        @Override
        public SeasonModel createFromParcel(Parcel parcel) {
            // The reads go long, four strings, long, string, mirroring writeToParcel. Any change
            // in type or order shifts every field after it.
            return new SeasonModel(parcel.readLong(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readLong(), parcel.readString());
        }

        @Override
        public SeasonModel[] newArray(int size) {
            return new SeasonModel[size];
        }
    };

    public SeasonModel(long id, String name, String img, String des, String createdAt, long numEpisode,
                       String series) {
        this.id = id;
        this.name = name;
        this.img = img;
        this.des = des;
        this.createdAt = createdAt;
        this.numEpisode = numEpisode;
        this.series = series;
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

    public final void setDes(String des) {
        this.des = des;
    }

    public final String getCreatedAt() {
        return createdAt;
    }

    public final long getNumEpisode() {
        return numEpisode;
    }

    public final String getSeries() {
        return series == null ? "" : series;
    }

    public final void setSeries(String series) {
        this.series = series;
    }

    public final String getStrDate() {
        return strDate;
    }

    public final void setStrDate(String strDate) {
        this.strDate = strDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // numEpisode is written as a long between createdAt and series, and CREATOR reads it back
        // at that same position.
        out.writeLong(id);
        out.writeString(name);
        out.writeString(img);
        out.writeString(des);
        out.writeString(createdAt);
        out.writeLong(numEpisode);
        out.writeString(series);
    }
}
