/*
 * Holds the detection settings for audio alerts under the JSON key "detection", and isValid
 * reports whether they exist. Edits go through buildUpon, setDetectionConfig and build, which give
 * a new immutable instance. The object is Parcelable as a single nullable DetectionConfig.
 */
package com.alnorel.android.model.cube.data.alarmconfig;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AudioAlertConfig implements Parcelable {

    @SerializedName("detection")
    private final DetectionConfig mDetectionConfig;

    private AudioAlertConfig(Builder builder) {
        mDetectionConfig = builder.mDetectionConfig;
    }

    public DetectionConfig getDetectionConfig() {
        return mDetectionConfig;
    }

    /**
     * Checks presence only; the ratio and enabled flag inside DetectionConfig are not inspected.
     */
    public boolean isValid() {
        return mDetectionConfig != null;
    }

    public Builder buildUpon() {
        return new Builder(this);
    }

    public class Builder {
        private DetectionConfig mDetectionConfig;

        private Builder(AudioAlertConfig copy) {
            if (copy == null) {
                throw new IllegalArgumentException("copy shouldn't be null");
            }

            // DetectionConfig.buildUpon().build() yields a new DetectionConfig with the same ratio
            // and flag, so edits through this builder never change the source object.
            mDetectionConfig = copy.mDetectionConfig != null ? copy.mDetectionConfig.buildUpon().build() : null;
        }


        /**
         * Null is refused, so a builder seeded with no detection config can gain one but never
         * lose it.
         */
        public Builder setDetectionConfig(DetectionConfig detectionConfig) {
            if (detectionConfig == null) {
                throw new IllegalArgumentException("config shouldn't be null");
            }
            this.mDetectionConfig = detectionConfig;
            return this;
        }

        public AudioAlertConfig build() {
            return new AudioAlertConfig(this);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as a parcelable with its class name, so reading it back needs DetectionConfig's
        // class loader.
        dest.writeParcelable(this.mDetectionConfig, flags);
    }

    protected AudioAlertConfig(Parcel in) {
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
}
