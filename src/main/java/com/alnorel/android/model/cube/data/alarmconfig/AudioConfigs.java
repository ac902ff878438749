/*
 * Holds the audio section: a volume config under "volume" and a flag under
 * "is_notification_enabled", kept in mIsAudioOnCubeEnabled. Edits go through buildUpon, the two
 * setters and build, producing a new immutable instance. Parcelling writes the volume config first
 * and then the flag as one byte.
 */
package com.alnorel.android.model.cube.data.alarmconfig;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AudioConfigs implements Parcelable {

    @SerializedName("volume")
    private final VolumeConfig mVolumeConfig;

    /**
     * The JSON key and the field name differ; Gson reads and writes the key.
     */
    @SerializedName("is_notification_enabled")
    private final boolean mIsAudioOnCubeEnabled;

    private AudioConfigs(Builder builder) {
        mVolumeConfig = builder.mVolumeConfig;
        mIsAudioOnCubeEnabled = builder.mIsAudioOnCubeEnabled;
    }

    public VolumeConfig getVolumeConfig() {
        return mVolumeConfig;
    }

    public boolean isAudioOnCubeEnabled() {
        return mIsAudioOnCubeEnabled;
    }

    /**
     * Depends only on the volume config being set; the flag is a primitive and always has a value.
     */
    public boolean isValid() {
        return mVolumeConfig != null;
    }

    public Builder buildUpon() {
        return new Builder(this);
    }

    public class Builder {
        private VolumeConfig mVolumeConfig;
        private boolean mIsAudioOnCubeEnabled;

        private Builder(AudioConfigs copy) {
            if (copy == null) {
                throw new IllegalArgumentException("copy shouldn't be null");
            }

            // The volume config is copied through its builUpon() method, spelled that way on
            // VolumeConfig. A null volume stays null, and the boolean is copied by value.
            mVolumeConfig = copy.mVolumeConfig != null ? copy.mVolumeConfig.builUpon().build() : null;
            mIsAudioOnCubeEnabled = copy.mIsAudioOnCubeEnabled;
        }

        public Builder setAudioOnCubeEnabled(boolean audioOnCubeEnabled) {
            mIsAudioOnCubeEnabled = audioOnCubeEnabled;
            return this;
        }

        /**
         * Accepts null, which leaves isValid returning false on the built object.
         */
        public Builder setVolumeConfig(VolumeConfig volumeConfig) {
            this.mVolumeConfig = volumeConfig;
            return this;
        }

        public AudioConfigs build() {
            return new AudioConfigs(this);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.mVolumeConfig, flags);
        // The flag is encoded as one byte, 1 for true and 0 for false; the Parcel constructor
        // treats any nonzero byte as true.
        dest.writeByte(this.mIsAudioOnCubeEnabled ? (byte) 1 : (byte) 0);
    }

    protected AudioConfigs(Parcel in) {
        this.mVolumeConfig = in.readParcelable(VolumeConfig.class.getClassLoader());
        this.mIsAudioOnCubeEnabled = in.readByte() != 0;
    }

    public static final Creator<AudioConfigs> CREATOR = new Creator<AudioConfigs>() {
        @Override
        public AudioConfigs createFromParcel(Parcel source) {
            return new AudioConfigs(source);
        }

        @Override
        public AudioConfigs[] newArray(int size) {
            return new AudioConfigs[size];
        }
    };
}
