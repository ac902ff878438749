/*
 * Holds a single autoplay on/off flag mapped to the JSON key "is_enabled". A change is made
 * through buildUpon, setEnabled and build, which returns a new instance carrying the updated flag.
 * It is Parcelable as one byte.
 */
package com.alnorel.android.model.cube.data.alarmconfig;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AutoPlayConfig implements Parcelable {

    @SerializedName("is_enabled")
    private final boolean mIsAutoplayEnabled;

    private AutoPlayConfig(Builder builder) {
        mIsAutoplayEnabled = builder.mIsAutoplayEnabled;
    }

    public boolean isAutoplayEnabled() {
        return mIsAutoplayEnabled;
    }

    public Builder buildUpon() {
        return new Builder(this);
    }

    public class Builder {
        /**
         * Starts from the copied flag, so calling build without setEnabled gives a separate object
         * with the same value.
         */
        private boolean mIsAutoplayEnabled;

        private Builder(AutoPlayConfig copy) {
            if (copy == null) {
                throw new IllegalArgumentException("copy shouldn't be null");
            }

            mIsAutoplayEnabled = copy.mIsAutoplayEnabled;
        }

        public Builder setEnabled(boolean isAutoplayEnabled) {
            mIsAutoplayEnabled = isAutoplayEnabled;
            return this;
        }

        public AutoPlayConfig build() {
            return new AutoPlayConfig(this);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Encodes true as 1 and false as 0; the Parcel constructor reads any nonzero byte back as
        // true.
        dest.writeByte(this.mIsAutoplayEnabled ? (byte) 1 : (byte) 0);
    }

    protected AutoPlayConfig(Parcel in) {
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
}
