/*
 * Immutable night-vision setting that Gson fills from JSON and Android passes between components
 * as a Parcelable. Changes go through buildUpon(), which copies both fields into a Builder. The
 * Builder's build() then makes a new instance and leaves the original untouched.
 */
package com.alnorel.android.model.cube.data.alarmconfig;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NightVisionConfig implements Parcelable {

    @SerializedName("is_enabled")
    private final boolean mIsEnabled;
    @SerializedName("mode")
    private final Mode mMode;

    private NightVisionConfig(Builder builder) {
        mIsEnabled = builder.mIsEnabled;
        mMode = builder.mMode;
    }

    public boolean isEnabled() {
        return mIsEnabled;
    }

    public Mode getMode() {
        return mMode;
    }

    /**
     * Gson maps the JSON strings to constants, so "ON" reads as ALWAYS_ON and "OFF" as ALWAYS_OFF.
     * The parcel form stores the ordinal instead, so reordering the constants changes what an
     * already written parcel decodes to.
     */
    public enum Mode {
        @SerializedName("AUTO") AUTO,
        @SerializedName("ON") ALWAYS_ON,
        @SerializedName("OFF") ALWAYS_OFF
    }

    public Builder buildUpon() {
        return new Builder(this);
    }

    public class Builder {
        private boolean mIsEnabled;
        private Mode mMode;

        private Builder(NightVisionConfig copy) {
            if (copy == null) {
                throw new IllegalArgumentException("copy shouldn't be null");
            }

            mIsEnabled = copy.mIsEnabled;
            mMode = copy.mMode;
        }

        public Builder setEnabled(boolean isEnabled) {
            mIsEnabled = isEnabled;
            return this;
        }

        /**
         * Rejects null, so a mode set here is never null. A null mode can still come from JSON
         * without the "mode" key or from a parcel holding -1.
         */
        public Builder setMode(Mode mode) {
            if (mode == null) {
                throw new IllegalArgumentException("mode shouldn't be null");
            }
            mMode = mode;
            return this;
        }

        public NightVisionConfig build() {
            return new NightVisionConfig(this);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.mIsEnabled ? (byte) 1 : (byte) 0);
        // Writes -1 for a null mode and the ordinal otherwise, e.g. ALWAYS_ON becomes 1.
        dest.writeInt(this.mMode == null ? -1 : this.mMode.ordinal());
    }

    protected NightVisionConfig(Parcel in) {
        // Reads in the order writeToParcel wrote, first the byte and then the int. Any nonzero
        // byte means enabled, and -1 restores a null mode.
        this.mIsEnabled = in.readByte() != 0;
        int tmpMMode = in.readInt();
        this.mMode = tmpMMode == -1 ? null : Mode.values()[tmpMMode];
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
}
