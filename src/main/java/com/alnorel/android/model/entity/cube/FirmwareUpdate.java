/*
 * Holds a firmware update status that Gson reads from the "state" key and that travels through a
 * Parcel as the enum's ordinal.
 */
package com.alnorel.android.model.entity.cube;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FirmwareUpdate implements Parcelable {
    /**
     * Gson matches JSON strings to constants by the SerializedName values, not the constant names;
     * reordering constants changes the meaning of ordinals already in Parcels.
     */
    public enum FirmwareUpdateStatus {
        @SerializedName("upToDate")         UP_TO_DATE,
        @SerializedName("hasNewFwUpdate")   HAS_NEW_FW_UPDATE,
        @SerializedName("downloading")      DOWNLOADING,
        @SerializedName("updating")         UPDATING
    }
    @SerializedName("state")
    FirmwareUpdateStatus status;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // null is written as -1 and any other status as its ordinal, e.g. DOWNLOADING as 2.
        dest.writeInt(this.status == null ? -1 : this.status.ordinal());
    }

    protected FirmwareUpdate(Parcel in) {
        int tmpStatus = in.readInt();
        // Out-of-range values, including -1, leave status null rather than throwing.
        if (tmpStatus >= 0 && tmpStatus < FirmwareUpdateStatus.values().length) {
            this.status = FirmwareUpdateStatus.values()[tmpStatus];
        }
    }

    public static final Parcelable.Creator<FirmwareUpdate> CREATOR = new Parcelable.Creator<FirmwareUpdate>() {
        public FirmwareUpdate createFromParcel(Parcel source) {
            return new FirmwareUpdate(source);
        }

        public FirmwareUpdate[] newArray(int size) {
            return new FirmwareUpdate[size];
        }
    };
}
