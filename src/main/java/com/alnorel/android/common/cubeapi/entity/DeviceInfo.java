/*
 * Holds a device's hardware revision, firmware version and serial number, read from the JSON keys
 * in the annotations and passed as a Parcelable. The three strings are written and read in the
 * same order.
 */
package com.alnorel.android.common.cubeapi.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeviceInfo implements Parcelable, Serializable {

    @SerializedName("hardware_rev")
    private final String hardwareRevision;

    /**
     * The JSON key is firmware_ver, while the field and its getter use the name software revision.
     */
    @SerializedName("firmware_ver")
    private final String softwareRevision;

    @SerializedName("serial")
    private final String serialNumber;

    @Override
    public int describeContents() {
        return 0;
    }

    public String getHardwareRevision() {
        return hardwareRevision;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getSoftwareRevision() {
        return softwareRevision;
    }

    @Override
    public String toString() {
        return "DeviceInfo{" +
                "hardwareRevision='" + hardwareRevision + '\'' +
                ", softwareRevision='" + softwareRevision + '\'' +
                ", serialNumber='" + serialNumber + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor: hardware, then software, then serial.
        dest.writeString(hardwareRevision);
        dest.writeString(softwareRevision);
        dest.writeString(serialNumber);
    }

    /**
     * This is the only constructor. Each final field is set once, in the order writeToParcel wrote
     * them.
     */
    public DeviceInfo(Parcel in) {
        hardwareRevision = in.readString();
        softwareRevision = in.readString();
        serialNumber = in.readString();
    }

    public static final Parcelable.Creator<DeviceInfo> CREATOR =
            new Parcelable.Creator<DeviceInfo>() {
                @Override
                public DeviceInfo createFromParcel(Parcel source) {
                    return new DeviceInfo(source);
                }

                @Override
                public DeviceInfo[] newArray(int size) {
                    return new DeviceInfo[size];
                }
            };
}
