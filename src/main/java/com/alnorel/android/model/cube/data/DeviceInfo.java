/*
 * Holds a device's hardware revision, firmware version and serial number. Gson fills it from
 * snake_case keys, and it is passed between components as a Parcelable.
 */
package com.alnorel.android.model.cube.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 *      Sample device object from cube response:
 *
 * "device": {
         "hardware_rev": "minq7",
         "firmware_ver": "2.0.92",
         "serial": "<serial number>"
      }
 */

public class DeviceInfo implements Parcelable, Serializable {

    /**
     * The firmware_ver key lands in softwareRevision; each of the three strings stays null when
     * its key is absent.
     */
    @SerializedName(value = "hardware_rev")
    private String hardwareRevision;
    @SerializedName(value = "firmware_ver")
    private String softwareRevision;
    @SerializedName(value = "serial")
    private String serialNumber;

    /**
     * The only constructor reads from a Parcel in the order writeToParcel writes, hardware,
     * firmware, serial; the two must change together.
     */
    protected DeviceInfo(Parcel in) {
        hardwareRevision = in.readString();
        softwareRevision = in.readString();
        serialNumber = in.readString();
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(hardwareRevision);
        dest.writeString(softwareRevision);
        dest.writeString(serialNumber);
    }

    public String getHardwareRevision() {
        return hardwareRevision;
    }

    public String getSoftwareRevision() {
        return softwareRevision;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    @Override
    public String toString() {
        return "DeviceInfo{" +
                "hardwareRevision='" + hardwareRevision + '\'' +
                ", softwareRevision='" + softwareRevision + '\'' +
                ", serialNumber='" + serialNumber + '\'' +
                '}';
    }

    /**
     * Android uses CREATOR to rebuild DeviceInfo from a Parcel, including when CubeInfo reads its
     * nested device.
     */
    public static final Creator<DeviceInfo> CREATOR = new Creator<DeviceInfo>() {
        @Override
        public DeviceInfo createFromParcel(Parcel in) {
            return new DeviceInfo(in);
        }

        @Override
        public DeviceInfo[] newArray(int size) {
            return new DeviceInfo[size];
        }
    };
}
