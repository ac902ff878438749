/*
 * System volume setting kept as the JSON string under "system" and parsed to a float only when
 * read. builUpon() copies that string into a Builder, whose two setters both end up storing a
 * string. build() then makes a new instance from it.
 */
package com.alnorel.android.model.cube.data.alarmconfig;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VolumeConfig implements Parcelable {

    @SerializedName("system")
    private final String mSystemVolume;

    private VolumeConfig(Builder builder) {
        this.mSystemVolume = builder.mSystemVolume;
    }

    /**
     * Parses on every call, e.g. "0.5" gives 0.5f. A non-numeric string throws
     * NumberFormatException, and a null one, as left by JSON without the key, throws
     * NullPointerException.
     */
    public float getSystemVolume() {
        return Float.parseFloat(mSystemVolume);
    }

    public Builder builUpon() {
        return new Builder(this);
    }

    public class Builder {
        private String mSystemVolume;

        private Builder(VolumeConfig copy) {
            if (copy == null) {
                throw new IllegalArgumentException("copy shouldn't be null");
            }

            mSystemVolume = copy.mSystemVolume;
        }

        public Builder setSystemVolume(float systemVolume) {
            // Converts through String.valueOf, so 0.75f is stored as "0.75" and reads back as
            // 0.75f.
            return setSystemVolume(String.valueOf(systemVolume));
        }

        /**
         * Only null is rejected. The text isn't checked for being numeric, so a bad value shows up
         * later in getSystemVolume.
         */
        public Builder setSystemVolume(String systemVolume) {
            if (systemVolume == null) {
                throw new IllegalArgumentException("volume shouldn't be null");
            }

            mSystemVolume = systemVolume;
            return this;
        }

        public VolumeConfig build() {
            return new VolumeConfig(this);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mSystemVolume);
    }

    protected VolumeConfig(Parcel in) {
        this.mSystemVolume = in.readString();
    }

    public static final Creator<VolumeConfig> CREATOR = new Creator<VolumeConfig>() {
        @Override
        public VolumeConfig createFromParcel(Parcel source) {
            return new VolumeConfig(source);
        }

        @Override
        public VolumeConfig[] newArray(int size) {
            return new VolumeConfig[size];
        }
    };
}
