/*
 * Holds the audio block: an optional volume config, an optional microphone config and a
 * notification flag, bound from the JSON keys "volume", "mic" and "is_notification_enabled". It
 * parcels the two children and then the flag as one byte. Unlike most sibling builders, its
 * setters accept null, so a caller can clear either child before build().
 */
package com.alnorel.android.common.old.cubeapi.entity.config;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class AudioConfigs implements Parcelable {

    @Nullable
    @SerializedName("volume")
    private final VolumeConfig volumeConfig;

    @Nullable
    @SerializedName("mic")
    private final MicrophoneConfig microphoneConfig;

    /**
     * A primitive, so it is false when the JSON key is absent.
     */
    @SerializedName("is_notification_enabled")
    private final boolean notificationEnabled;

    private AudioConfigs(@NonNull Builder builder) {
        volumeConfig = builder.volumeConfig;
        microphoneConfig = builder.microphoneConfig;
        notificationEnabled = builder.notificationEnabled;
    }

    public Builder toBuilder() {
        return new Builder(this);
    }

    @Nullable
    public MicrophoneConfig getMicrophoneConfig() {
        return microphoneConfig;
    }

    @Nullable
    public VolumeConfig getVolumeConfig() {
        return volumeConfig;
    }

    public boolean isNotificationEnabled() {
        return notificationEnabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.volumeConfig, flags);
        dest.writeParcelable(this.microphoneConfig, flags);
        // The boolean travels as one byte, 1 for true and 0 for false. The reader treats any
        // non-zero byte as true.
        dest.writeByte(this.notificationEnabled ? (byte) 1 : (byte) 0);
    }

    protected AudioConfigs(Parcel in) {
        this.volumeConfig = in.readParcelable(VolumeConfig.class.getClassLoader());
        this.microphoneConfig = in.readParcelable(MicrophoneConfig.class.getClassLoader());
        this.notificationEnabled = in.readByte() != 0;
    }

    public static final Parcelable.Creator<AudioConfigs> CREATOR = new Parcelable.Creator<AudioConfigs>() {
        @Override
        public AudioConfigs createFromParcel(Parcel source) {
            return new AudioConfigs(source);
        }

        @Override
        public AudioConfigs[] newArray(int size) {
            return new AudioConfigs[size];
        }
    };

    public class Builder {

        private VolumeConfig volumeConfig;
        private MicrophoneConfig microphoneConfig;
        private boolean notificationEnabled;

        private Builder(@NonNull AudioConfigs copy) {
            if (copy == null) {
                throw new IllegalArgumentException("copy shouldn't be null");
            }

            // The volume config is rebuilt through its newBuilder().build(). The microphone config
            // keeps its reference, so the builder and the source point at the same
            // MicrophoneConfig object.
            volumeConfig = copy.getVolumeConfig() != null ? copy.getVolumeConfig().newBuilder().build() : null;
            microphoneConfig = copy.getMicrophoneConfig() != null ? copy.getMicrophoneConfig() : null;
            notificationEnabled = copy.isNotificationEnabled();
        }

        public AudioConfigs build() {
            return new AudioConfigs(this);
        }

        /**
         * None of these setters checks for null, so setMicrophoneConfig(null) or
         * setVolumeConfig(null) clears that child in the built result.
         */
        public Builder setNotificationEnabled(boolean notificationEnabled) {
            this.notificationEnabled = notificationEnabled;
            return this;
        }

        public Builder setMicrophoneConfig(MicrophoneConfig microphoneConfig) {
            this.microphoneConfig = microphoneConfig;
            return this;
        }

        public Builder setVolumeConfig(VolumeConfig volumeConfig) {
            this.volumeConfig = volumeConfig;
            return this;
        }
    }
}
