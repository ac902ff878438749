/*
 * Holds one autoplay on/off flag bound from the JSON key "is_enabled". It parcels that flag as a
 * single byte and can be copied and toggled through toBuilder, setEnabled and build.
 */
package com.alnorel.android.common.old.cubeapi.entity.config;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class AutoPlayConfig implements Parcelable {

    /**
     * A primitive, so it is false when the JSON key is missing.
     */
    @SerializedName("is_enabled")
    private final boolean enabled;

    private AutoPlayConfig(@NonNull Builder builder) {
        enabled = builder.enabled;
    }

    public Builder toBuilder() {
        return new Builder(this);
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Stores true as byte 1 and false as byte 0. The Parcel constructor reads any non-zero
        // byte back as true.
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
    }

    protected AutoPlayConfig(Parcel in) {
        this.enabled = in.readByte() != 0;
    }

    public static final Parcelable.Creator<AutoPlayConfig> CREATOR = new Parcelable.Creator<AutoPlayConfig>() {
        @Override
        public AutoPlayConfig createFromParcel(Parcel source) {
            return new AutoPlayConfig(source);
        }

        @Override
        public AutoPlayConfig[] newArray(int size) {
            return new AutoPlayConfig[size];
        }
    };

    public class Builder {

        private boolean enabled;

        private Builder(@NonNull AutoPlayConfig copy) {
            if (copy == null) {
                throw new IllegalArgumentException("copy shouldn't be null");
            }

            // Only the flag needs copying, because the class has no other state.
            this.enabled = copy.isEnabled();
        }

        public AutoPlayConfig build() {
            return new AutoPlayConfig(this);
        }

        /**
         * Returns this, so a call such as toBuilder().setEnabled(true).build() yields a new
         * instance with the flag on.
         */
        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }
    }
}
