/*
 * Wraps the optional sound-detection settings found under the JSON key "detection" inside the
 * audio alerts block. It parcels that single child and offers the same toBuilder/build cycle as
 * its siblings, rebuilding the DetectionConfig when it copies.
 */
package com.alnorel.android.common.old.cubeapi.entity.config;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class AudioAlertConfig implements Parcelable {

    /**
     * Null when the JSON has no "detection" object.
     */
    @Nullable
    @SerializedName("detection")
    private final DetectionConfig detectionConfig;

    private AudioAlertConfig(@NonNull Builder builder) {
        detectionConfig = builder.detectionConfig;
    }

    public Builder toBuilder() {
        return new Builder(this);
    }

    @Nullable
    public DetectionConfig getDetectionConfig() {
        return detectionConfig;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The only field, so the parcel layout is just this one child entry.
        dest.writeParcelable(this.detectionConfig, flags);
    }

    protected AudioAlertConfig(Parcel in) {
        this.detectionConfig = in.readParcelable(DetectionConfig.class.getClassLoader());
    }

    public static final Parcelable.Creator<AudioAlertConfig> CREATOR = new Parcelable.Creator<AudioAlertConfig>() {
        @Override
        public AudioAlertConfig createFromParcel(Parcel source) {
            return new AudioAlertConfig(source);
        }

        @Override
        public AudioAlertConfig[] newArray(int size) {
            return new AudioAlertConfig[size];
        }
    };

    public class Builder {

        private DetectionConfig detectionConfig;

        private Builder(@NonNull AudioAlertConfig copy) {
            if (copy == null) {
                throw new IllegalArgumentException("copy shouldn't be null");
            }

            // The copy goes through DetectionConfig's builder, which carries over both ratio and
            // enabled, so nothing is lost except object identity.
            detectionConfig = copy.getDetectionConfig() != null ?
                    copy.getDetectionConfig().toBuilder().build() : null;
        }

        public AudioAlertConfig build() {
            return new AudioAlertConfig(this);
        }

        /**
         * Throws on null, so through the builder the detection settings can only be replaced.
         */
        public Builder setDetectionConfig(@NonNull DetectionConfig detectionConfig) {
            if (detectionConfig == null) {
                throw new IllegalArgumentException("config shouldn't be null");
            }

            this.detectionConfig = detectionConfig;
            return this;
        }
    }
}
