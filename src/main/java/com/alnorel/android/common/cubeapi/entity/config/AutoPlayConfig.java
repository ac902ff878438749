/*
 * Holds one immutable, parcelable flag that turns autoplay on or off, read by Gson from the key
 * "is_enabled". A changed copy comes from buildUpon(), then setEnabled(), then build(); the
 * Builder starts from the source's flag, so an untouched builder reproduces the same value.
 */
package com.alnorel.android.common.cubeapi.entity.config;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class AutoPlayConfig implements Parcelable {

    @SerializedName("is_enabled")
    private final boolean mIsAutoplayEnabled;

    private AutoPlayConfig(@NonNull Builder builder) {
        this.mIsAutoplayEnabled = Builder.extractAutoplayEnabled(builder);
    }

    public boolean isAutoplayEnabled() {
        return mIsAutoplayEnabled;
    }

    public Builder buildUpon() {
        return new Builder(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Stored as a single byte, 1 for true and 0 for false; the Parcel constructor treats any
        // nonzero byte as true.
        dest.writeByte(this.mIsAutoplayEnabled ? (byte) 1 : (byte) 0);
    }

    public AutoPlayConfig(Parcel in) {
        this.mIsAutoplayEnabled = in.readByte() != 0;
    }

    public static final Creator<AutoPlayConfig> CREATOR = new Creator<AutoPlayConfig>() {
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

        private boolean mIsAutoplayEnabled;

        /**
         * Only buildUpon() calls this constructor, so every builder starts from an existing
         * config's flag rather than from a default.
         */
        private Builder(@NonNull AutoPlayConfig copy) {
            if (copy == null) {
                throw new IllegalArgumentException("copy shouldn't be null");
            }
            this.mIsAutoplayEnabled = AutoPlayConfig.extractAutoplayEnabled(copy);
        }

        public AutoPlayConfig build() {
            return new AutoPlayConfig(this);
        }

        /**
         * Returns this builder so the call can be chained straight into build().
         */
        public Builder setEnabled(boolean enabled) {
            mIsAutoplayEnabled = enabled;
            return this;
        }

        public static boolean extractAutoplayEnabled(Builder instance) {
            return instance.mIsAutoplayEnabled;
        }
    }

    public static boolean extractAutoplayEnabled(AutoPlayConfig instance) {
        return instance.mIsAutoplayEnabled;
    }
}
