/*
 * Keeps a system volume that Gson reads as a string from the "system" key and that travels between
 * components as a Parcelable. getVolumeLevel turns the text into a float clamped to 0..1, for
 * example "1.5" gives 1.0 and "-0.2" gives 0.0. A Builder copied from an instance takes either raw
 * text or a float, and build yields a new object.
 */
package com.alnorel.android.common.old.cubeapi.entity.config;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public class VolumeConfig implements Parcelable {

    @SerializedName("system")
    private final String volume;

    @NonNull
    public Builder newBuilder() {
        return new Builder(this);
    }

    @FloatRange(from = 0.0, to = 1.0)
    public float getVolumeLevel() {
        // Float.parseFloat throws NumberFormatException for text that is not a number and
        // NullPointerException when no volume was ever set.
        float volume = Float.parseFloat(this.volume);

        // Clamping happens only on read, so stored text may hold any number.
        return volume < 0 ? 0.0f : Math.min(volume, 1.0f);
    }

    public static final Creator<VolumeConfig> CREATOR = new Creator<VolumeConfig>() {
        @Override
        public VolumeConfig createFromParcel(Parcel in) {
            return new VolumeConfig(in);
        }

        @Override
        public VolumeConfig[] newArray(int size) {
            return new VolumeConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(volume);
    }

    private VolumeConfig(@NonNull Builder builder) {
        volume = builder.volume;
    }

    protected VolumeConfig(Parcel in) {
        volume = in.readString();
    }

    public class Builder {

        private String volume;

        private Builder(@NonNull VolumeConfig copy) {
            if (copy == null) {
                throw new IllegalArgumentException("copy shouldn't be null");
            }
            this.volume = copy.volume;
        }

        @NonNull
        public Builder setVolumeLevel(float volumeLevel) {
            // Locale.US forces a dot as the decimal separator, which parseFloat accepts. Two
            // decimals are kept, for example 0.456f becomes "0.46". Out-of-range input is stored
            // as given, so 1.5f becomes "1.50" and is clamped only by getVolumeLevel.
            return setVolume(String.format(Locale.US, "%.2f", volumeLevel));
        }

        @NonNull
        public Builder setVolume(@NonNull String volume) {
            if (volume == null) {
                throw new IllegalArgumentException("volume shouldn't be null");
            }
            this.volume = volume;
            return this;
        }

        @NonNull
        public VolumeConfig build() {
            return new VolumeConfig(this);
        }
    }

}
