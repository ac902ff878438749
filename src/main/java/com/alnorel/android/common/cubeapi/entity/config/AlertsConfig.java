/*
 * Holds optional video and audio alert settings from the JSON keys video and audio and passes them
 * as a Parcelable. Objects are immutable. buildUpon copies each present part through its own
 * builder, the setters swap in non-null parts, and build makes a new AlertsConfig. writeToParcel
 * and the Parcel constructor both put video before audio.
 */
package com.alnorel.android.common.cubeapi.entity.config;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class AlertsConfig implements Parcelable {

    @SerializedName("video")
    @Nullable
    private final VideoAlertConfig mVideoAlertConfig;

    @SerializedName("audio")
    @Nullable
    private final AudioAlertConfig mAudioAlertConfig;

    public Builder buildUpon() {
        return new Builder(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Nullable
    public AudioAlertConfig getAudioAlertConfig() {
        return mAudioAlertConfig;
    }

    @Nullable
    public VideoAlertConfig getVideoAlertConfig() {
        return mVideoAlertConfig;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mVideoAlertConfig, flags);
        dest.writeParcelable(mAudioAlertConfig, flags);
    }

    /**
     * Inner class: each Builder holds a reference to the AlertsConfig it was created from.
     */
    public class Builder {

        private VideoAlertConfig mVideoAlertConfig;
        private AudioAlertConfig mAudioAlertConfig;

        private Builder(@NonNull AlertsConfig src) {
            if (src == null) {
                throw new IllegalArgumentException("copy shouldn't be null");
            }
            // Each present part is copied through its own buildUpon().build(); a missing part
            // stays null.
            mVideoAlertConfig = src.getVideoAlertConfig() != null ?
                    src.getVideoAlertConfig().buildUpon().build() : null;
            mAudioAlertConfig =  src.getAudioAlertConfig() != null ?
                    src.getAudioAlertConfig().buildUpon().build() : null;
        }

        public AlertsConfig build() {
            return new AlertsConfig(this);
        }

        /**
         * The setters throw on null and return the builder for chaining, as in
         * buildUpon().setAudioAlertConfig(a).build().
         */
        public Builder setAudioAlertConfig(@NonNull AudioAlertConfig audioAlertConfig) {
            if (audioAlertConfig == null) {
                throw new IllegalArgumentException("config shouldn't be null");
            }
            mAudioAlertConfig = audioAlertConfig;
            return this;
        }

        public Builder setVideoAlertConfig(@NonNull VideoAlertConfig videoAlertConfig) {
            if (videoAlertConfig == null) {
                throw new IllegalArgumentException("config shouldn't be null");
            }
            mVideoAlertConfig = videoAlertConfig;
            return this;
        }
    }

    /**
     * Copies the builder's current part references now, so a later setter call on the builder does
     * not reach this object.
     */
    private AlertsConfig(@NonNull Builder builder) {
        mVideoAlertConfig = builder.mVideoAlertConfig;
        mAudioAlertConfig = builder.mAudioAlertConfig;
    }

    /**
     * Reads video, then audio, matching writeToParcel; a change to either side needs the same
     * change on the other.
     */
    public AlertsConfig(Parcel in) {
        mVideoAlertConfig = in.readParcelable(VideoAlertConfig.class.getClassLoader());
        mAudioAlertConfig = in.readParcelable(AudioAlertConfig.class.getClassLoader());
    }

    public static final Parcelable.Creator<AlertsConfig> CREATOR =
            new Parcelable.Creator<AlertsConfig>() {
                @Override
                public AlertsConfig createFromParcel(Parcel source) {
                    return new AlertsConfig(source);
                }

                @Override
                public AlertsConfig[] newArray(int size) {
                    return new AlertsConfig[size];
                }
            };
}
