/*
 * Holds an optional motion-detection setting that Gson fills from the "motion" key and that
 * Android can pass between components as a Parcelable. The field is final, so changes go through a
 * Builder: newBuilder seeds it from this instance, setMotionConfig replaces the setting, and build
 * returns a new object while this one keeps its value.
 */
package com.alnorel.android.common.old.cubeapi.entity.config;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class VideoAlertConfig implements Parcelable {

    @SerializedName("motion")
    @Nullable
    private final DetectionConfig motionConfig;

    @NonNull
    public Builder newBuilder() {
        return new Builder(this);
    }

    @Nullable
    public DetectionConfig getMotionConfig() {
        return motionConfig;
    }

    public static final Creator<VideoAlertConfig> CREATOR = new Creator<VideoAlertConfig>() {
        @Override
        public VideoAlertConfig createFromParcel(Parcel in) {
            return new VideoAlertConfig(in);
        }

        @Override
        public VideoAlertConfig[] newArray(int size) {
            return new VideoAlertConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes a null marker when there is no motion setting. The constructor that takes a
        // Parcel reads the same single entry back, so any field added later must be written and
        // read in the same order.
        dest.writeParcelable(motionConfig, flags);
    }

    private VideoAlertConfig(@NonNull Builder builder) {
        motionConfig = builder.motionConfig;
    }

    protected VideoAlertConfig(Parcel in) {
        // readParcelable needs DetectionConfig's class loader to recreate the object, and it
        // yields null when a null marker was written.
        motionConfig = in.readParcelable(DetectionConfig.class.getClassLoader());
    }

    public class Builder {

        private DetectionConfig motionConfig;

        private Builder(@NonNull VideoAlertConfig copy) {
            if (copy == null) {
                throw new IllegalArgumentException("copy shouldn't be null");
            }
            // deep copy of the motion config through its own builder
            this.motionConfig = copy.motionConfig != null ?
                    copy.motionConfig.toBuilder().build() : null;
        }

        @NonNull
        public Builder setMotionConfig(@NonNull DetectionConfig config) {
            // Null is refused here, so a builder cannot clear a setting. A null motion setting
            // only carries over from the instance the builder was copied from.
            if (config == null) {
                throw new IllegalArgumentException("config shouldn't be null");
            }
            motionConfig = config;
            return this;
        }

        @NonNull
        public VideoAlertConfig build() {
            return new VideoAlertConfig(this);
        }
    }

}
