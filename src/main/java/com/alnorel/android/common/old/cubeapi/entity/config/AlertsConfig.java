/*
 * Groups the optional audio and video alert settings bound from the JSON keys "audio" and "video".
 * Parcel round-trips go video first, then audio. toBuilder starts a Builder seeded with rebuilt
 * copies of both children, the setters replace them, and build() makes a new immutable instance.
 */
package com.alnorel.android.common.old.cubeapi.entity.config;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class AlertsConfig implements Parcelable {

    @Nullable
    @SerializedName("audio")
    private final AudioAlertConfig audioConfig;

    @Nullable
    @SerializedName("video")
    private final VideoAlertConfig videoConfig;

    private AlertsConfig(@NonNull Builder builder) {
        videoConfig = builder.videoConfig;
        audioConfig = builder.audioConfig;
    }

    public Builder toBuilder() {
        return new Builder(this);
    }

    @Nullable
    public AudioAlertConfig getAudioConfig() {
        return audioConfig;
    }

    @Nullable
    public VideoAlertConfig getVideoConfig() {
        return videoConfig;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Video is written before audio, the reverse of the field order. The Parcel constructor reads
     * in this same video-then-audio order, and both must stay in step.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.videoConfig, flags);
        dest.writeParcelable(this.audioConfig, flags);
    }

    protected AlertsConfig(Parcel in) {
        // Each read uses the child's own class loader so that writeParcelable's stored class name
        // resolves to the right creator.
        this.videoConfig = in.readParcelable(VideoAlertConfig.class.getClassLoader());
        this.audioConfig = in.readParcelable(AudioAlertConfig.class.getClassLoader());
    }

    public static final Parcelable.Creator<AlertsConfig> CREATOR = new Parcelable.Creator<AlertsConfig>() {
        @Override
        public AlertsConfig createFromParcel(Parcel source) {
            return new AlertsConfig(source);
        }

        @Override
        public AlertsConfig[] newArray(int size) {
            return new AlertsConfig[size];
        }
    };

    public class Builder {

        private VideoAlertConfig videoConfig;
        private AudioAlertConfig audioConfig;

        private Builder(@NonNull AlertsConfig copy) {
            if (copy == null) {
                throw new IllegalArgumentException("copy shouldn't be null");
            }

            // The video config is rebuilt through its newBuilder() method and the audio config
            // through AudioAlertConfig.toBuilder(). A null source child stays null.
            videoConfig = copy.getVideoConfig() != null ? copy.getVideoConfig().newBuilder().build() : null;
            audioConfig = copy.getAudioConfig() != null ? copy.getAudioConfig().toBuilder().build() : null;
        }

        public AlertsConfig build() {
            return new AlertsConfig(this);
        }

        /**
         * Both setters throw IllegalArgumentException on null, so a present child cannot be
         * cleared through the builder.
         */
        public Builder setAudioConfig(@NonNull AudioAlertConfig audioAlertConfig) {
            if (audioAlertConfig == null) {
                throw new IllegalArgumentException("config shouldn't be null");
            }

            this.audioConfig = audioAlertConfig;
            return this;
        }

        public Builder setVideoConfig(@NonNull VideoAlertConfig videoAlertConfig) {
            if (videoAlertConfig == null) {
                throw new IllegalArgumentException("config shouldn't be null");
            }

            this.videoConfig = videoAlertConfig;
            return this;
        }
    }
}
