/*
 * Holds the play and download links for one language and reports whether each is set. Gson fills
 * the three fields from the JSON keys shown. The two link setters let a caller replace a link on
 * the same object, for example after resolving it. Parceling writes lan, linkPlay and
 * linkDownload, and CREATOR reads them back in that same order.
 */
package com.app.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One playable source of a video in one language. A link that is set but is not an http(s) URL is
 * encrypted and must be resolved through the server first.
 */
public final class LinkModel implements Parcelable {

    @SerializedName("lan")
    private String lan;
    @SerializedName("link_play")
    private String linkPlay;
    @SerializedName("link_download")
    private String linkDownload;

    public static final Creator<LinkModel> CREATOR = new Creator<LinkModel>() {
        @Override
        public LinkModel createFromParcel(Parcel parcel) {
            // The reads must stay in the order writeToParcel writes: lan, linkPlay, linkDownload.
            // Reordering either side silently swaps the fields, because all three are strings.
            return new LinkModel(parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public LinkModel[] newArray(int size) {
            return new LinkModel[size];
        }
    };

    public LinkModel(String lan, String linkPlay, String linkDownload) {
        this.lan = lan;
        this.linkPlay = linkPlay;
        this.linkDownload = linkDownload;
    }

    public final String getLan() {
        return lan;
    }

    public final String getLinkPlay() {
        return linkPlay;
    }

    public final void setLinkPlay(String linkPlay) {
        this.linkPlay = linkPlay;
    }

    public final String getLinkDownload() {
        return linkDownload;
    }

    public final void setLinkDownload(String linkDownload) {
        this.linkDownload = linkDownload;
    }

    public final boolean isLinkPlayOk() {
        // A null or empty link counts as absent, so isNeedDecrypt never flags it.
        return linkPlay != null && linkPlay.length() > 0;
    }

    public final boolean isLinkDownloadOk() {
        return linkDownload != null && linkDownload.length() > 0;
    }

    public final boolean isNeedDecrypt() {
        return (isLinkPlayOk() && !linkPlay.startsWith("http"))
                || (isLinkDownloadOk() && !linkDownload.startsWith("http"));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(lan);
        out.writeString(linkPlay);
        out.writeString(linkDownload);
    }
}
