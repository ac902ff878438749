/*
 * Keeps two immutable notification flags, enabled and silent, which Gson reads and which travel in
 * a Parcel as two bytes in that order. To change a flag, a caller takes toBuilder, sets the public
 * enabled field on the returned Builder and calls build, which makes a new object. CareSettings
 * does this for QUIET mode.
 */
package com.alnorel.android.screens.care.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CareNotifications implements Parcelable, Serializable {
    @SerializedName("enabled") public final boolean enabled;
    @SerializedName("silent") private final boolean silent;

    private CareNotifications(Builder builder) {
        enabled = builder.enabled;
        silent = builder.silent;
    }

    /**
     * The Builder constructor is private, so this is the only way to get a Builder; it starts from
     * this object's current values.
     */
    public final CareNotifications.Builder toBuilder() {
        return new CareNotifications.Builder(this);
    }

    protected CareNotifications(Parcel in) {
        enabled = in.readByte() != 0;
        silent = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeByte((byte) (silent ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CareNotifications> CREATOR = new Creator<CareNotifications>() {
        @Override
        public CareNotifications createFromParcel(Parcel in) {
            return new CareNotifications(in);
        }

        @Override
        public CareNotifications[] newArray(int size) {
            return new CareNotifications[size];
        }
    };

    public class Builder {
        public boolean enabled;
        private boolean silent;

        /**
         * Builder is an inner class, so each instance is tied to the CareNotifications it was made
         * from.
         */
        private Builder(CareNotifications careNotifications) {
            enabled = careNotifications.enabled;
            silent = careNotifications.silent;
        }

        public final CareNotifications build() {
            return new CareNotifications(this);
        }
    }
}
