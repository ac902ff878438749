/*
 * Holds a cube's owner identity, its ids, an auth token and optional device details, and moves
 * them three ways: Gson maps fields by their serialized names, Parcel carries them between Android
 * components, and Java serialization is also allowed. The parcel writer and the parcel constructor
 * must keep the same field order.
 */
package com.alnorel.android.common.old.cubeapi.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.alnorel.android.common.cubeapi.entity.DeviceInfo;

import java.io.Serializable;

/**
 * The @SerializedName values fix the JSON keys, so renaming fields does not change the wire format.
 */
public class CubeInfo implements Parcelable, Serializable {

    @SerializedName("ownerId")
    private String ownerId;

    @SerializedName("ownerUsername")
    private String ownerUsername;

    @SerializedName("ownerName")
    private String ownerName;

    @SerializedName("alnorelId")
    private String alnorelId;

    /**
     * Read by getAlnorelHWId but not sent by setOwner, whose owner JSON carries only the other
     * five strings.
     */
    @SerializedName("alnorelHWId")
    private String alnorelHWId;

    @SerializedName("authToken")
    private String authToken;

    @SerializedName("device")
    private DeviceInfo device;

    /**
     * Empty constructor that Gson can use when building from JSON; every field stays null until
     * set from JSON.
     */
    public CubeInfo() {
    }

    /**
     * Leaves alnorelHWId and device null; they are filled only by JSON or parcel data.
     */
    public CubeInfo(String ownerId, String ownerUsername, String ownerName, String alnorelId, String authToken) {
        this.ownerId = ownerId;
        this.ownerUsername = ownerUsername;
        this.ownerName = ownerName;
        this.authToken = authToken;
        this.alnorelId = alnorelId;
    }

    public String getAuthToken() {
        return authToken;
    }

    /**
     * Callers must handle null: a CubeInfo built in code, or read from JSON without a device
     * object, has none.
     */
    @Nullable
    public DeviceInfo getDevice() {
        return device;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getOwnerUsername() {
        return ownerUsername;
    }

    public String getAlnorelHWId() {
        return alnorelHWId;
    }

    public String getAlnorelId() {
        return alnorelId;
    }

    @Override
    public String toString() {
        // The token shows only as '***' or null, so logging this object does not print it; all
        // other fields are printed as they are.
        return "CubeInfo{" +
                "ownerId='" + ownerId + '\'' +
                ", ownerUsername='" + ownerUsername + '\'' +
                ", ownerName='" + ownerName + '\'' +
                ", alnorelId='" + alnorelId + '\'' +
                ", alnorelHWId='" + alnorelHWId + '\'' +
                ", authToken=" + (authToken == null ? "null" : "'***'") +
                ", device=" + device +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Six strings, then the device, in this order; CubeInfo(Parcel) reads them back in the
        // same order, so changing one without the other shifts every field.
        dest.writeString(this.ownerId);
        dest.writeString(this.ownerUsername);
        dest.writeString(this.ownerName);
        dest.writeString(this.alnorelId);
        dest.writeString(this.alnorelHWId);
        dest.writeString(this.authToken);
        dest.writeParcelable(this.device, flags);
    }

    protected CubeInfo(Parcel in) {
        this.ownerId = in.readString();
        this.ownerUsername = in.readString();
        this.ownerName = in.readString();
        this.alnorelId = in.readString();
        this.alnorelHWId = in.readString();
        this.authToken = in.readString();
        // The device is read with DeviceInfo's class loader so its Parcelable creator can be
        // found.
        this.device = in.readParcelable(DeviceInfo.class.getClassLoader());
    }

    /**
     * Parcelable lookup uses this field by name to rebuild CubeInfo objects and typed arrays.
     */
    public static final Parcelable.Creator<CubeInfo> CREATOR = new Parcelable.Creator<CubeInfo>() {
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
