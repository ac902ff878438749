/*
 * Holds an immutable, parcelable video alert setting made of one optional DetectionConfig, read by
 * Gson from the key "motion". New instances come from Gson, from a Parcel, or from buildUpon() on
 * an existing instance followed by build(). The Builder rebuilds the detection config into a new
 * object, so the new config and its source do not share a DetectionConfig unless one is handed to
 * setDetectionConfig().
 */
package com.alnorel.android.common.cubeapi.entity.config;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class VideoAlertConfig implements Parcelable {

    @Nullable
    @SerializedName("motion")
    private final DetectionConfig mDetectionConfig;

    private VideoAlertConfig(@NonNull Builder builder) {
        mDetectionConfig = Builder.extractDetectionConfig(builder);
    }

    public Builder buildUpon() {
        return new Builder(this);
    }

    @Nullable
    public DetectionConfig getDetectionConfig() {
        return mDetectionConfig;
    }

    /**
     * True only when a motion detection config is present; the enabled flag inside it is not
     * checked.
     */
    public boolean isValid() {
        return mDetectionConfig != null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads this one value back with DetectionConfig's class loader;
        // null is written and read as null.
        dest.writeParcelable(this.mDetectionConfig, flags);
    }

    public VideoAlertConfig(Parcel in) {
        this.mDetectionConfig = in.readParcelable(DetectionConfig.class.getClassLoader());
    }

    public static final Creator<VideoAlertConfig> CREATOR = new Creator<VideoAlertConfig>() {
        @Override
        public VideoAlertConfig createFromParcel(Parcel source) {
            return new VideoAlertConfig(source);
        }

        @Override
        public VideoAlertConfig[] newArray(int size) {
            return new VideoAlertConfig[size];
        }
    };

    public class Builder {

        private DetectionConfig mDetectionConfig;

        private Builder(@NonNull VideoAlertConfig copy) {
            if (copy == null) {
                throw new IllegalArgumentException("copy shouldn't be null");
            }
            // A non-null source config goes through buildUpon().build(), giving this builder its
            // own copy with the same ratio and flag.
            this.mDetectionConfig = VideoAlertConfig
                    .extractDetectionConfig(copy) != null ? VideoAlertConfig.extractDetectionConfig(copy).buildUpon().build() : null;
        }

        public VideoAlertConfig build() {
            return new VideoAlertConfig(this);
        }

        /**
         * Refuses null, so a builder cannot clear the config; the given object is stored without
         * copying.
         */
        public Builder setDetectionConfig(@NonNull DetectionConfig config) {
            if (config == null) {
                throw new IllegalArgumentException("config shouldn't be null");
            }
            mDetectionConfig = config;
            return this;
        }

        public static DetectionConfig extractDetectionConfig(Builder instance) {
            return instance.mDetectionConfig;
        }
    }

    public static DetectionConfig extractDetectionConfig(VideoAlertConfig instance) {
        return instance.mDetectionConfig;
    }
}
