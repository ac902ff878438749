/*
 * Holds an immutable, parcelable system volume, kept as the string read by Gson from "system" and
 * parsed only when read. getSystemVolume() turns that string into a float clamped to the range 0.0
 * to 1.0. The Builder's float setter formats a number to two decimals before storing it. A changed
 * copy comes from builUpon(), a setter and build(), and AudioConfigs calls builUpon() by that
 * name.
 */
package com.alnorel.android.common.cubeapi.entity.config;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public class VolumeConfig implements Parcelable {

    /**
     * Kept as text, so parsing happens again in getSystemVolume() on each call.
     */
    @SerializedName("system")
    private final String mSystemVolume;

    private VolumeConfig(@NonNull Builder builder) {
        mSystemVolume = Builder.extractSystemVolume(builder);
    }

    public Builder builUpon() {
        return new Builder(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mSystemVolume);
    }

    public VolumeConfig(Parcel in) {
        this.mSystemVolume = in.readString();
    }

    @FloatRange(from = 0.0, to = 1.0)
    public float getSystemVolume() {
        // Float.parseFloat throws NumberFormatException for text that is not a number and
        // NullPointerException when no value is stored.
        float systemVolume = Float.parseFloat(mSystemVolume);
        // Clamps on read: "-0.3" gives 0.0, "1.25" gives 1.0 through Math.min, and "0.50" gives
        // 0.5.
        if (systemVolume < 0.0f) {
            return 0.0f;
        }
        return Math.min(systemVolume, 1.0f);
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

    public class Builder {

        private String mSystemVolume;

        private Builder(@NonNull VolumeConfig copy) {
            if (copy == null) {
                throw new IllegalArgumentException("copy shouldn't be null");
            }
            this.mSystemVolume = VolumeConfig.extractSystemVolume(copy);
        }

        public VolumeConfig build() {
            return new VolumeConfig(this);
        }

        public Builder setSystemVolume(float volume) {
            // Locale.US keeps a dot as the decimal separator so parseFloat can read the text back.
            // For example, 0.456f is stored as "0.46", and 1.5f as "1.50", which getSystemVolume()
            // returns as 1.0 because nothing is clamped here.
            return setSystemVolume(String.format(Locale.US, "%.2f", volume));
        }

        /**
         * Rejects null but stores any other string without checking that it parses as a number.
         */
        public Builder setSystemVolume(@NonNull String systemVolume) {
            if (systemVolume == null) {
                throw new IllegalArgumentException("volume shouldn't be null");
            }
            mSystemVolume = systemVolume;
            return this;
        }

        public static String extractSystemVolume(Builder instance) {
            return instance.mSystemVolume;
        }
    }

    public static String extractSystemVolume(VolumeConfig instance) {
        return instance.mSystemVolume;
    }
}
