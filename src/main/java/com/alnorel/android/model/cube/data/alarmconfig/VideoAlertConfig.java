/*
 * Video alert setting that holds one motion-detection config under the JSON key "motion" and is
 * passed between Android components as a Parcelable. buildUpon() gives a Builder whose copy step
 * passes the detection config through DetectionConfig's own buildUpon().build() instead of storing
 * the original's reference. The Builder can then replace that config before build() wraps it in a
 * new instance.
 */
package com.alnorel.android.model.cube.data.alarmconfig;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VideoAlertConfig implements Parcelable {

    @SerializedName("motion")
    private DetectionConfig mDetectionConfig;

    private VideoAlertConfig(Builder builder) {
        mDetectionConfig = builder.mDetectionConfig;
    }

    public DetectionConfig getDetectionConfig() {
        return mDetectionConfig;
    }

    /**
     * A config counts as valid only if it holds a detection config. The Builder setter refuses
     * null, so an invalid config comes from JSON without "motion", from a parcel holding null, or
     * from copying an invalid config.
     */
    public boolean isValid() {
        return mDetectionConfig != null;
    }

    public class Builder {
        private DetectionConfig mDetectionConfig;

        private Builder(VideoAlertConfig copy) {
            if (copy == null) {
                throw new IllegalArgumentException("copy shouldn't be null");
            }

            mDetectionConfig = copy.mDetectionConfig != null
                               ? copy.mDetectionConfig.buildUpon().build()
                               : null;
        }

        public Builder setDetectionConfig(DetectionConfig detectionConfig) {
            if (detectionConfig == null) {
                throw new IllegalArgumentException("config shouldn't be null");
            }

            mDetectionConfig = detectionConfig;
            return this;
        }

        public VideoAlertConfig build() {
            return new VideoAlertConfig(this);
        }
    }

    public Builder buildUpon() {
        return new Builder(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable also accepts null. The constructor below reads with DetectionConfig's
        // class loader so the nested object can be rebuilt.
        dest.writeParcelable(this.mDetectionConfig, flags);
    }

    protected VideoAlertConfig(Parcel in) {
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
}
