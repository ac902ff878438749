/*
 * Holds a detection setting made of an integer "ratio" and an "is_enabled" flag from JSON. Both
 * are parcelled, int first and then the flag byte. The builder copies both but exposes a setter
 * only for enabled, so ratio passes through a toBuilder/build cycle unchanged.
 */
package com.alnorel.android.common.old.cubeapi.entity.config;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class DetectionConfig implements Parcelable {

    /**
     * A primitive, so it is 0 when the JSON key is absent.
     */
    @SerializedName("ratio")
    private final int ratio;

    @SerializedName("is_enabled")
    private final boolean enabled;

    private DetectionConfig(@NonNull Builder builder) {
        ratio = builder.ratio;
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
        // The layout is a four-byte int followed by a flag byte. The Parcel constructor reads them
        // back in this order.
        dest.writeInt(this.ratio);
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
    }

    protected DetectionConfig(Parcel in) {
        this.ratio = in.readInt();
        this.enabled = in.readByte() != 0;
    }

    public static final Parcelable.Creator<DetectionConfig> CREATOR = new Parcelable.Creator<DetectionConfig>() {
        @Override
        public DetectionConfig createFromParcel(Parcel source) {
            return new DetectionConfig(source);
        }

        @Override
        public DetectionConfig[] newArray(int size) {
            return new DetectionConfig[size];
        }
    };

    public class Builder {

        private int ratio;
        private boolean enabled;

        private Builder(@NonNull DetectionConfig copy) {
            if (copy == null) {
                throw new IllegalArgumentException("copy shouldn't be null");
            }

            // Reads the private fields directly, which Java permits because Builder is nested in
            // DetectionConfig.
            this.ratio = copy.ratio;
            this.enabled = copy.enabled;
        }

        public DetectionConfig build() {
            return new DetectionConfig(this);
        }

        /**
         * Changes only the flag. The ratio copied from the source is kept as it was.
         */
        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }
    }
}
