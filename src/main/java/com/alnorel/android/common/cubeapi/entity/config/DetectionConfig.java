/*
 * Holds an immutable, parcelable detection setting made of an integer ratio and an on/off flag,
 * read by Gson from "ratio" and "is_enabled". AudioAlertConfig and VideoAlertConfig nest it and
 * copy it through buildUpon().build(). The Builder keeps the two values under its own field names
 * and hands them to the private constructor through static accessors.
 */
package com.alnorel.android.common.cubeapi.entity.config;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class DetectionConfig implements Parcelable {

    /**
     * No range is checked at read, build or parcel time; whatever integer arrives is kept.
     */
    @SerializedName("ratio")
    private final int mRatio;

    @SerializedName("is_enabled")
    private final boolean mEnabled;

    private DetectionConfig(@NonNull Builder builder) {
        mRatio = Builder.extractDetectionRatio(builder);
        mEnabled = Builder.extractDetectionEnabled(builder);
    }

    public Builder buildUpon() {
        return new Builder(this);
    }

    public int getRatio() {
        return mRatio;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the ratio as an int, then the flag as one byte; the Parcel constructor reads them
        // in this same order.
        dest.writeInt(this.mRatio);
        dest.writeByte(this.mEnabled ? (byte) 1 : (byte) 0);
    }

    public DetectionConfig(Parcel in) {
        this.mRatio = in.readInt();
        this.mEnabled = in.readByte() != 0;
    }

    public static final Creator<DetectionConfig> CREATOR = new Creator<DetectionConfig>() {
        @Override
        public DetectionConfig createFromParcel(Parcel source) {
            return new DetectionConfig(source);
        }

        @Override
        public DetectionConfig[] newArray(int size) {
            return new DetectionConfig[size];
        }
    };

    public class Builder {

        private int mDetectionRatio;
        private boolean mIsDetectionEnabled;

        /**
         * Seeds both values from the source, so a builder that only calls setEnabled() keeps the
         * old ratio; for example, a ratio of 30 stays 30.
         */
        private Builder(@NonNull DetectionConfig copy) {
            if (copy == null) {
                throw new IllegalArgumentException("copy shouldn't be null");
            }
            this.mDetectionRatio = DetectionConfig.extractRatio(copy);
            this.mIsDetectionEnabled = DetectionConfig.extractEnabled(copy);
        }

        public DetectionConfig build() {
            return new DetectionConfig(this);
        }

        public static int extractDetectionRatio(Builder instance) {
            return instance.mDetectionRatio;
        }

        public static boolean extractDetectionEnabled(Builder instance) {
            return instance.mIsDetectionEnabled;
        }

        /**
         * Takes any int, negative values included, unchanged.
         */
        public Builder setRatio(int ratio) {
            this.mDetectionRatio = ratio;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.mIsDetectionEnabled = enabled;
            return this;
        }
    }

    public static int extractRatio(DetectionConfig instance) {
        return instance.mRatio;
    }

    public static boolean extractEnabled(DetectionConfig instance) {
        return instance.mEnabled;
    }
}
