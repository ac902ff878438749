/*
 * Holds an immutable, parcelable audio alert setting made of one optional DetectionConfig, read by
 * Gson from the key "detection". New instances come from Gson, from a Parcel, or from buildUpon()
 * on an existing instance followed by build(). The Builder rebuilds the detection config into a
 * new object, so the new config and its source do not share a DetectionConfig unless one is handed
 * to setDetectionConfig().
 */
package com.alnorel.android.common.cubeapi.entity.config;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class AudioAlertConfig implements Parcelable {

    @Nullable
    @SerializedName("detection")
    private final DetectionConfig mDetectionConfig;

    /**
     * Reads the builder's state through the static accessor; a null detection config is carried
     * over as is, which leaves isValid() false.
     */
    private AudioAlertConfig(@NonNull Builder builder) {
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
     * Valid only when a detection config is present; the enabled flag inside it is not checked.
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
        // Writes the nested config, or a null marker, which the Parcel constructor reads back with
        // DetectionConfig's class loader; the two must stay in step.
        dest.writeParcelable(this.mDetectionConfig, flags);
    }

    public AudioAlertConfig(Parcel in) {
        this.mDetectionConfig = in.readParcelable(DetectionConfig.class.getClassLoader());
    }

    public static final Creator<AudioAlertConfig> CREATOR = new Creator<AudioAlertConfig>() {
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

        private DetectionConfig mDetectionConfig;

        private Builder(@NonNull AudioAlertConfig copy) {
            if (copy == null) {
                throw new IllegalArgumentException("copy shouldn't be null");
            }
            // Rebuilds the source's detection config through its own builder, so this builder
            // holds a separate DetectionConfig with the same ratio and flag; null stays null.
            this.mDetectionConfig = AudioAlertConfig
                    .extractDetectionConfig(copy) != null ? AudioAlertConfig.extractDetectionConfig(copy).buildUpon().build() : null;
        }

        public AudioAlertConfig build() {
            return new AudioAlertConfig(this);
        }

        /**
         * Refuses null, so once a builder has a config it cannot be cleared; the given object is
         * stored without copying.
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

    public static DetectionConfig extractDetectionConfig(AudioAlertConfig instance) {
        return instance.mDetectionConfig;
    }
}
