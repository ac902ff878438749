/*
 * Holds immutable, parcelable audio settings: an optional volume config, an optional microphone
 * config and a flag for audio on the cube, read by Gson from "volume", "mic" and
 * "is_notification_enabled". A changed copy comes from buildUpon(), whose Builder starts from the
 * source's values, followed by build(), which reads them back through static accessors. The
 * Builder rebuilds the volume config into a new object but keeps the very same MicrophoneConfig
 * instance, so source and copy share it. The Parcel form writes the three values in a fixed order
 * that the Parcel constructor reads back.
 */
package com.alnorel.android.common.cubeapi.entity.config;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class AudioConfigs implements Parcelable {

    @Nullable
    @SerializedName("volume")
    private final VolumeConfig mVolumeConfig;

    @Nullable
    @SerializedName("mic")
    private final MicrophoneConfig mMicrophoneConfig;

    /**
     * The JSON key "is_notification_enabled" and the getter isAudioOnCubeEnabled() both refer to
     * this one flag.
     */
    @SerializedName("is_notification_enabled")
    private final boolean mIsAudioOnCubeEnabled;

    private AudioConfigs(@NonNull Builder builder) {
        mVolumeConfig = Builder.extractVolumeConfig(builder);
        mMicrophoneConfig = Builder.extractMicrophoneConfig(builder);
        mIsAudioOnCubeEnabled = Builder.extractAudioOnCubeEnabled(builder);
    }

    public Builder buildUpon() {
        return new Builder(this);
    }

    @Nullable
    public MicrophoneConfig getMicrophoneConfig() {
        return mMicrophoneConfig;
    }

    @Nullable
    public VolumeConfig getVolumeConfig() {
        return mVolumeConfig;
    }

    public boolean isAudioOnCubeEnabled() {
        return mIsAudioOnCubeEnabled;
    }

    /**
     * Only the volume config decides validity; a config with no microphone config still returns
     * true.
     */
    public boolean isValid() {
        return mVolumeConfig != null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is volume, then microphone, then one byte for the flag (1 for true, 0 for false);
        // the Parcel constructor reads in the same order, so both must change together.
        dest.writeParcelable(this.mVolumeConfig, flags);
        dest.writeParcelable(this.mMicrophoneConfig, flags);
        dest.writeByte(this.mIsAudioOnCubeEnabled ? (byte) 1 : (byte) 0);
    }

    public AudioConfigs(Parcel in) {
        this.mVolumeConfig = in.readParcelable(VolumeConfig.class.getClassLoader());
        this.mMicrophoneConfig = in.readParcelable(MicrophoneConfig.class.getClassLoader());
        // Any nonzero byte reads as true.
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

    public class Builder {

        private VolumeConfig mVolumeConfig;
        private MicrophoneConfig mMicrophoneConfig;
        private boolean mIsAudioOnCubeEnabled;

        private Builder(@NonNull AudioConfigs copy) {
            if (copy == null) {
                throw new IllegalArgumentException("copy shouldn't be null");
            }
            // Copies a non-null volume config by rebuilding it through builUpon().build(), so the
            // builder holds a new VolumeConfig; null stays null.
            this.mVolumeConfig = AudioConfigs
                    .extractVolumeConfig(copy) != null ? AudioConfigs.extractVolumeConfig(copy).builUpon().build() : null;
            // Both branches yield the source's own MicrophoneConfig reference, so the built config
            // and the source share that object.
            this.mMicrophoneConfig = (AudioConfigs.extractMicrophoneConfig(copy) != null) ? AudioConfigs.extractMicrophoneConfig(copy) : null;
            this.mIsAudioOnCubeEnabled = AudioConfigs.extractAudioOnCubeEnabled(copy);
        }

        public AudioConfigs build() {
            return new AudioConfigs(this);
        }

        public Builder setAudioOnCubeEnabled(boolean enabled) {
            mIsAudioOnCubeEnabled = enabled;
            return this;
        }

        /**
         * Accepts null, which clears the microphone config without affecting isValid().
         */
        public Builder setMicrophoneConfig(MicrophoneConfig microphoneConfig) {
            mMicrophoneConfig = microphoneConfig;
            return this;
        }

        /**
         * Accepts null too; a config built after setVolumeConfig(null) reports isValid() as false.
         */
        public Builder setVolumeConfig(VolumeConfig volumeConfig) {
            mVolumeConfig = volumeConfig;
            return this;
        }

        public static VolumeConfig extractVolumeConfig(Builder instance) {
            return instance.mVolumeConfig;
        }

        public static MicrophoneConfig extractMicrophoneConfig(Builder instance) {
            return instance.mMicrophoneConfig;
        }

        public static boolean extractAudioOnCubeEnabled(Builder instance) {
            return instance.mIsAudioOnCubeEnabled;
        }
    }

    public static VolumeConfig extractVolumeConfig(AudioConfigs instance) {
        return instance.mVolumeConfig;
    }

    public static MicrophoneConfig extractMicrophoneConfig(AudioConfigs instance) {
        return instance.mMicrophoneConfig;
    }

    public static boolean extractAudioOnCubeEnabled(AudioConfigs instance) {
        return instance.mIsAudioOnCubeEnabled;
    }
}
