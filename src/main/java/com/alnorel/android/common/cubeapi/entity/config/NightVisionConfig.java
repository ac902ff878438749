/*
 * Holds an immutable, parcelable night vision setting: an on/off flag and a Mode, read by Gson
 * from "is_enabled" and "mode". The Mode enum maps the JSON strings "AUTO", "ON" and "OFF" onto
 * AUTO, ALWAYS_ON and ALWAYS_OFF. buildUpon() gives a Builder seeded from the instance, and its
 * changes reach only the new config returned by build().
 */
package com.alnorel.android.common.cubeapi.entity.config;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class NightVisionConfig implements Parcelable {

    @SerializedName("is_enabled")
    private final boolean mIsEnabled;

    /**
     * May be null; the Parcel code and the builder's copy both carry a null mode through
     * unchanged, and getMode() then returns null.
     */
    @SerializedName("mode")
    private final Mode mMode;

    private NightVisionConfig(@NonNull Builder builder) {
        this.mIsEnabled = Builder.extractEnabled(builder);
        this.mMode = Builder.extractMode(builder);
    }

    public Builder buildUpon() {
        return new Builder(this);
    }

    public boolean isEnabled() {
        return mIsEnabled;
    }

    public Mode getMode() {
        return mMode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.mIsEnabled ? (byte) 1 : (byte) 0);
        // -1 marks a missing mode
        dest.writeInt(this.mMode == null ? -1 : this.mMode.ordinal());
    }

    public NightVisionConfig(Parcel in) {
        this.mIsEnabled = in.readByte() != 0;
        // Reads back the ordinal written by writeToParcel; Mode.values()[ordinal] turns 1 into
        // ALWAYS_ON, so reordering the enum constants changes what parceled values mean.
        int tmpMode = in.readInt();
        this.mMode = tmpMode == -1 ? null : Mode.values()[tmpMode];
    }

    public static final Creator<NightVisionConfig> CREATOR = new Creator<NightVisionConfig>() {
        @Override
        public NightVisionConfig createFromParcel(Parcel source) {
            return new NightVisionConfig(source);
        }

        @Override
        public NightVisionConfig[] newArray(int size) {
            return new NightVisionConfig[size];
        }
    };

    public class Builder {

        private boolean mIsEnabled;
        private Mode mMode;

        private Builder(@NonNull NightVisionConfig copy) {
            if (copy == null) {
                throw new IllegalArgumentException("copy shouldn't be null");
            }
            this.mIsEnabled = NightVisionConfig.extractEnabled(copy);
            // Copies a null mode as is; only setMode() refuses null, so a config built without
            // calling it can still have no mode.
            this.mMode = NightVisionConfig.extractMode(copy);
        }

        public NightVisionConfig build() {
            return new NightVisionConfig(this);
        }

        public Builder setEnabled(boolean enabled) {
            this.mIsEnabled = enabled;
            return this;
        }

        /**
         * Rejects null, so once a mode is set through the builder it cannot be cleared again.
         */
        public Builder setMode(@NonNull Mode mode) {
            if (mode == null) {
                throw new IllegalArgumentException("mode shouldn't be null");
            }
            this.mMode = mode;
            return this;
        }

        public static boolean extractEnabled(Builder instance) {
            return instance.mIsEnabled;
        }

        public static Mode extractMode(Builder instance) {
            return instance.mMode;
        }
    }

    public static boolean extractEnabled(NightVisionConfig instance) {
        return instance.mIsEnabled;
    }

    public static Mode extractMode(NightVisionConfig instance) {
        return instance.mMode;
    }

    /**
     * Constant order matters for the Parcel form, which stores ordinals: AUTO is 0, ALWAYS_ON is 1
     * and ALWAYS_OFF is 2.
     */
    public enum Mode {
        @SerializedName("AUTO") AUTO,

        @SerializedName("ON") ALWAYS_ON,

        @SerializedName("OFF") ALWAYS_OFF;
    }
}
