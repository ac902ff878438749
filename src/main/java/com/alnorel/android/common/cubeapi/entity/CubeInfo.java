/*
 * Holds the owner, identifiers, auth token and device details of one unit, filled by Gson from the
 * JSON names in the annotations and passed between components as a Parcelable. writeToParcel and
 * the Parcel constructor must keep the same field order, and the nested DeviceInfo travels as its
 * own Parcelable. toString hides the token's value.
 */
package com.alnorel.android.common.cubeapi.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CubeInfo implements Parcelable, Serializable {

    @SerializedName("ownerId")
    private String mOwnerId;

    @SerializedName("ownerUsername")
    private String mOwnerUsername;

    @SerializedName("ownerName")
    private String mOwnerName;

    @SerializedName("alnorelId")
    private String mAlnorelId;

    @SerializedName("alnorelHWId")
    private String mAlnorelHWId;

    @SerializedName("authToken")
    private String mAuthToken;

    @SerializedName("device")
    private DeviceInfo mDevice;

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAuthToken() {
        return mAuthToken;
    }

    @Nullable
    public DeviceInfo getDeviceInfo() {
        return mDevice;
    }

    public String getOwnerId() {
        return mOwnerId;
    }

    public String getOwnerName() {
        return mOwnerName;
    }

    public String getOwnerUsername() {
        return mOwnerUsername;
    }

    public String getAlnorelHWId() {
        return mAlnorelHWId;
    }

    public String getAlnorelId() {
        return mAlnorelId;
    }

    @Override
    public String toString() {
        // The token prints as *** when set and as null when absent, so logs show only whether it
        // exists.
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the read order in the Parcel constructor: six strings, then the device.
        // Adding a field means changing both places in step.
        dest.writeString(mOwnerId);
        dest.writeString(mOwnerUsername);
        dest.writeString(mOwnerName);
        dest.writeString(mAlnorelId);
        dest.writeString(mAlnorelHWId);
        dest.writeString(mAuthToken);
        // writeParcelable also records the class name, and a null device is written so that it
        // reads back as null.
        dest.writeParcelable(mDevice, flags);
    }

    /**
     * Leaves every field null; the fields have no setters, so only this file's other constructors
     * or reflection such as Gson's can fill them.
     */
    public CubeInfo() {

    }

    /**
     * alnorelHWId and device are not set here and stay null.
     */
    public CubeInfo(String ownerId, String ownerUsername, String ownerName, String alnorelId, String authToken) {
        mOwnerId = ownerId;
        mOwnerUsername = ownerUsername;
        mOwnerName = ownerName;
        mAuthToken = authToken;
        mAlnorelId = alnorelId;
    }

    public CubeInfo(Parcel in) {
        mOwnerId = in.readString();
        mOwnerUsername = in.readString();
        mOwnerName = in.readString();
        mAlnorelId = in.readString();
        mAlnorelHWId = in.readString();
        mAuthToken = in.readString();
        // DeviceInfo's class loader lets the Parcel find its CREATOR; the call returns null when
        // null was written.
        mDevice = in.readParcelable(DeviceInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<CubeInfo> CREATOR =
            new Parcelable.Creator<CubeInfo>() {
                @Override
                public CubeInfo createFromParcel(Parcel source) {
                    return new CubeInfo(source);
                }

                @Override
                public CubeInfo[] newArray(int size) {
                    return new CubeInfo[size];
                }
            };
}
