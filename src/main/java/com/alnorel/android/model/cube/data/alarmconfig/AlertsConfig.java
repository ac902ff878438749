/*
 * Groups the video and audio alert settings found under the JSON keys "video" and "audio". It
 * follows the same immutable pattern as the other alarm sections. buildUpon yields a Builder
 * seeded with copies of both sub-configs, the setters replace them with non-null values, and build
 * makes a new instance. It is Parcelable, writing video before audio and reading them in that same
 * order.
 */
package com.alnorel.android.model.cube.data.alarmconfig;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AlertsConfig implements Parcelable {

    @SerializedName("video")
    private final VideoAlertConfig mVideoAlertConfig;

    @SerializedName("audio")
    private final AudioAlertConfig mAudioAlertConfig;

    /**
     * Values come straight from the builder with no null check, so either alert config may be null
     * here.
     */
    private AlertsConfig(Builder builder) {
        mVideoAlertConfig = builder.mVideoAlertConfig;
        mAudioAlertConfig = builder.mAudioAlertConfig;
    }

    public VideoAlertConfig getVideoAlertConfig() {
        return mVideoAlertConfig;
    }

    public AudioAlertConfig getAudioAlertConfig() {
        return mAudioAlertConfig;
    }

    public Builder buildUpon() {
        return new Builder(this);
    }

    public class Builder {
        private VideoAlertConfig mVideoAlertConfig;
        private AudioAlertConfig mAudioAlertConfig;

        /**
         * A null sub-config stays null. A non-null one is replaced by its own buildUpon().build()
         * result, so the audio config becomes a new AudioAlertConfig instead of the one owned by
         * copy.
         */
        private Builder(AlertsConfig copy) {
            if (copy == null) {
                throw new IllegalArgumentException("copy shouldn't be null");
            }

            mVideoAlertConfig = copy.mVideoAlertConfig != null ? copy.mVideoAlertConfig.buildUpon().build() : null;
            mAudioAlertConfig = copy.mAudioAlertConfig != null ? copy.mAudioAlertConfig.buildUpon().build() : null;
        }


        /**
         * Throws IllegalArgumentException on null, so a sub-config can be swapped but not removed.
         */
        public Builder setVideoAlertConfig(VideoAlertConfig videoAlertConfig) {
            if (videoAlertConfig == null) {
                throw new IllegalArgumentException("config shouldn't be null");
            }
            this.mVideoAlertConfig = videoAlertConfig;
            return this;
        }

        public Builder setAudioAlertConfig(AudioAlertConfig audioAlertConfig) {
            if (audioAlertConfig == null) {
                throw new IllegalArgumentException("config shouldn't be null");
            }
            this.mAudioAlertConfig = audioAlertConfig;
            return this;
        }

        public AlertsConfig build() {
            return new AlertsConfig(this);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.mVideoAlertConfig, flags);
        dest.writeParcelable(this.mAudioAlertConfig, flags);
    }

    /**
     * The order must mirror writeToParcel: video first, then audio.
     */
    protected AlertsConfig(Parcel in) {
        this.mVideoAlertConfig = in.readParcelable(VideoAlertConfig.class.getClassLoader());
        this.mAudioAlertConfig = in.readParcelable(AudioAlertConfig.class.getClassLoader());
    }

    /**
     * Android requires this static CREATOR to recreate the type from a Parcel, including when
     * AlarmSettings reads it through readParcelable.
     */
    public static final Creator<AlertsConfig> CREATOR = new Creator<AlertsConfig>() {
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
