/*
 * Holds one cube's owner details, ids, auth token and DeviceInfo. Gson fills it from camelCase
 * JSON keys, and it travels between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel must handle the seven fields in the same order, because a Parcel is read back by
 * position.
 */
package com.alnorel.android.model.cube.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CubeInfo implements Parcelable, Serializable {

    @SerializedName(value = "ownerId")
    private String mOwnerId;

    @SerializedName(value = "ownerUsername")
    private String mOwnerUsername;

    @SerializedName(value = "ownerName")
    private String mOwnerName;

    @SerializedName(value = "alnorelId")
    private String mAlnorelId;

    @SerializedName(value = "alnorelHWId")
    private String mAlnorelHWId;

    @SerializedName(value = "authToken")
    private String mAuthToken;

    @SerializedName(value = "device")
    private DeviceInfo mDevice;

    public String getOwnerId() {
        return mOwnerId;
    }

    public String getOwnerUsername() {
        return mOwnerUsername;
    }

    public String getOwnerName() {
        return mOwnerName;
    }

    public String getAlnorelId() {
        return mAlnorelId;
    }

    public String getAlnorelHWId() {
        return mAlnorelHWId;
    }

    public String getAuthToken() {
        return mAuthToken;
    }

    public DeviceInfo getDeviceInfo() {
        return mDevice;
    }

    @Override
    public String toString() {
        // The auth token is never printed: it shows as null when absent and as '***' otherwise, so
        // the string form never contains the token value.
        return "CubeInfo{" +
                "ownerId='" + mOwnerId + '\'' +
                ", ownerUsername='" + mOwnerUsername + '\'' +
                ", ownerName='" + mOwnerName + '\'' +
                ", alnorelId='" + mAlnorelId + '\'' +
                ", alnorelHWId='" + mAlnorelHWId + '\'' +
                ", authToken=" + (mAuthToken == null ? "null" : "'***'") +
                ", device=" + mDevice +
                '}';
    }

    /**
     * alnorelHWId and device stay null when built this way.
     */
    public CubeInfo(String ownerId, String ownerUsername, String ownerName, String alnorelId, String authToken) {
        mOwnerId = ownerId;
        mOwnerUsername = ownerUsername;
        mOwnerName = ownerName;
        mAuthToken = authToken;
        mAlnorelId = alnorelId;
    }

    /**
     * Reads in exactly the order writeToParcel writes: owner id, username, name, the two ids,
     * token, then device; adding or moving a field needs the same change in both places.
     */
    protected CubeInfo(Parcel in) {
        mOwnerId = in.readString();
        mOwnerUsername = in.readString();
        mOwnerName = in.readString();
        mAlnorelId = in.readString();
        mAlnorelHWId = in.readString();
        mAuthToken = in.readString();
        // DeviceInfo's class loader is passed so the nested Parcelable can be found and rebuilt; a
        // null device written by writeParcelable comes back null.
        mDevice = in.readParcelable(DeviceInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mOwnerId);
        dest.writeString(mOwnerUsername);
        dest.writeString(mOwnerName);
        dest.writeString(mAlnorelId);
        dest.writeString(mAlnorelHWId);
        dest.writeString(mAuthToken);
        dest.writeParcelable(mDevice, flags);
    }

    /**
     * Android uses CREATOR to rebuild CubeInfo objects and arrays from a Parcel.
     */
    public static final Creator<CubeInfo> CREATOR = new Creator<CubeInfo>() {
        @Override
        public CubeInfo createFromParcel(Parcel in) {
            return new CubeInfo(in);
        }

        @Override
        public CubeInfo[] newArray(int size) {
            return new CubeInfo[size];
        }
    };
}
