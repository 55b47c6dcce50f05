/*
 * Bundle record that Gson maps from JSON and that travels as a Parcelable. It holds a name, image,
 * uri, API key, an int m3u flag, a version code and a sha1 string. CREATOR rebuilds it by reading
 * all eight fields in the order writeToParcel writes them, and no field is transient. getShareStr
 * builds shareable text from the name and uri, and toString prints every field under the label
 * AppBundleModel.
 */
package com.app.data.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.app.base.entity.BaseEntity;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BundleModel extends BaseEntity implements Parcelable {

    @SerializedName("id")
    private long id;
    @SerializedName("name")
    private String name;
    @SerializedName("img")
    private String img;
    @SerializedName("uri")
    private String uri;
    @SerializedName("api_key")
    private String apiKey;
    /**
     * Stored as an int rather than a boolean. It is parcelled with writeInt, and isM3u() returns
     * it unchanged.
     */
    @SerializedName("is_m3u")
    private int isM3u;
    @SerializedName("version_code")
    private int versionCode;
    @SerializedName("sha1")
    private String sha1;

    /**
     * Reads the fields in the same order writeToParcel writes them: id, name, img, uri, apiKey,
     * isM3u, versionCode, sha1.
     */
    public static final Creator<BundleModel> CREATOR = new Creator<BundleModel>() {
        @Override
        public final BundleModel createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            long id = parcel.readLong();
            String name = parcel.readString();
            String img = parcel.readString();
            String uri = parcel.readString();
            String apiKey = parcel.readString();
            int isM3u = parcel.readInt();
            int versionCode = parcel.readInt();
            String sha1 = parcel.readString();

            return new BundleModel(id, name, img, uri, apiKey, isM3u, versionCode, sha1);
        }

        @Override
        public final BundleModel[] newArray(int size) {
            return new BundleModel[size];
        }
    };

    public BundleModel(long id,
                       String name,
                       String img,
                       String uri,
                       String apiKey,
                       int isM3u,
                       int versionCode,
                       String sha1) {
        this.id = id;
        this.name = name;
        this.img = img;
        this.uri = uri;
        this.apiKey = apiKey;
        this.isM3u = isM3u;
        this.versionCode = versionCode;
        this.sha1 = sha1;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public BundleModel(long id,
                       String name,
                       String img,
                       String uri,
                       String apiKey,
                       int isM3u,
                       int versionCode,
                       String sha1,
                       int mask,
                       DefaultConstructorMarker marker) {
        // No bit is checked for id, so id is never defaulted. Int fields default to 0 and strings
        // to null. For example, mask 48 (16+32) nulls apiKey and zeroes isM3u.
        this(id,
                (mask & 2) != 0 ? null : name,
                (mask & 4) != 0 ? null : img,
                (mask & 8) != 0 ? null : uri,
                (mask & 16) != 0 ? null : apiKey,
                (mask & 32) != 0 ? 0 : isM3u,
                (mask & 64) != 0 ? 0 : versionCode,
                (mask & 128) != 0 ? null : sha1);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final String getApiKey() {
        return apiKey;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public String getImg() {
        return img;
    }

    @Override
    public String getName() {
        return name;
    }

    public final String getSha1() {
        return sha1;
    }

    /**
     * Appends the name and a newline only when the name is non-empty, then appends the uri if it
     * is non-empty. For example, name "X" and uri "u" give "X\nu", and two empty values give "".
     * The Context is only null-checked and is not otherwise used.
     */
    @Override
    public String getShareStr(Context mContext) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        StringBuilder strBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(getName())) {
            strBuilder.append(getName());
            strBuilder.append("\n");
        }
        if (!TextUtils.isEmpty(uri)) {
            strBuilder.append(uri);
        }
        return strBuilder.toString();
    }

    public final String getUri() {
        return uri;
    }

    public final int getVersionCode() {
        return versionCode;
    }

    public final int isM3u() {
        return isM3u;
    }

    public final void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    @Override
    public void setId(long id) {
        this.id = id;
    }

    @Override
    public void setImg(String img) {
        this.img = img;
    }

    public final void setM3u(int isM3u) {
        this.isM3u = isM3u;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    public final void setSha1(String sha1) {
        this.sha1 = sha1;
    }

    public final void setUri(String uri) {
        this.uri = uri;
    }

    public final void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    /**
     * Prints every field, apiKey and sha1 included, in declaration order.
     */
    @Override
    public String toString() {
        return "AppBundleModel("
                + "id="
                + getId()
                + ", name="
                + getName()
                + ", img="
                + getImg()
                + ", uri="
                + uri
                + ", apiKey="
                + apiKey
                + ", isM3u="
                + isM3u
                + ", versionCode="
                + versionCode
                + ", sha1="
                + sha1
                + ')';
    }

    /**
     * Any change of order here must be matched in CREATOR, or the fields after it will be read
     * into the wrong slots.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeLong(id);
        out.writeString(name);
        out.writeString(img);
        out.writeString(uri);
        out.writeString(apiKey);
        out.writeInt(isM3u);
        out.writeInt(versionCode);
        out.writeString(sha1);
    }
}
