/*
 * Holds the night-vision on/off flag and a Mode bound from the JSON keys "is_enabled" and "mode".
 * It parcels the flag as a byte and the mode as its enum ordinal, with -1 meaning null. The
 * builder copies both values and lets callers replace the mode.
 */
package com.alnorel.android.common.old.cubeapi.entity.config;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class NightVisionConfig implements Parcelable {

    @SerializedName("is_enabled")
    private final boolean enabled;

    @SerializedName("mode")
    private final Mode mode;

    private NightVisionConfig(@NonNull Builder builder) {
        enabled = builder.enabled;
        mode = builder.mode;
    }

    public Builder toBuilder() {
        return new Builder(this);
    }

    public Mode getMode() {
        return mode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        // Encodes null as -1 and any other mode as its ordinal. For example, ALWAYS_OFF is written
        // as 2. Reordering or inserting Mode constants changes what stored ordinals decode to.
        dest.writeInt(this.mode == null ? -1 : this.mode.ordinal());
    }

    protected NightVisionConfig(Parcel in) {
        this.enabled = in.readByte() != 0;
        int tmpMode = in.readInt();
        // Maps -1 back to null and any other value to Mode.values() at that index, so 2 becomes
        // ALWAYS_OFF. An out-of-range value would throw ArrayIndexOutOfBoundsException.
        this.mode = tmpMode == -1 ? null : Mode.values()[tmpMode];
    }

    public static final Parcelable.Creator<NightVisionConfig> CREATOR = new Parcelable.Creator<NightVisionConfig>() {
        @Override
        public NightVisionConfig createFromParcel(Parcel source) {
            return new NightVisionConfig(source);
        }

        @Override
        public NightVisionConfig[] newArray(int size) {
            return new NightVisionConfig[size];
        }
    };

    /**
     * Gson matches the JSON strings "AUTO", "ON" and "OFF" to these constants. The Java names
     * ALWAYS_ON and ALWAYS_OFF differ from their wire strings.
     */
    public enum Mode {
        @SerializedName("AUTO")
        AUTO,

        @SerializedName("ON")
        ALWAYS_ON,

        @SerializedName("OFF")
        ALWAYS_OFF,
    }

    public class Builder {

        private boolean enabled;
        private Mode mode;

        private Builder(@NonNull NightVisionConfig copy) {
            if (copy == null) {
                throw new IllegalArgumentException("copy shouldn't be null");
            }

            enabled = copy.enabled;
            // Enum constants are singletons, so sharing the reference is the same as copying it.
            mode = copy.mode;
        }

        public NightVisionConfig build() {
            return new NightVisionConfig(this);
        }

        /**
         * Rejects null, yet a mode that arrived as null from JSON or a Parcel is carried through
         * the copy constructor as null.
         */
        public Builder setMode(@NonNull Mode mode) {
            if (mode == null) {
                throw new IllegalArgumentException("mode shouldn't be null");
            }

            this.mode = mode;
            return this;
        }
    }
}
