/*
 * Holds an integer detection ratio under "ratio" and an enabled flag under "is_enabled". It is the
 * leaf of the alert configuration, so copying uses plain field copies. Edits go through buildUpon,
 * setRatio or setEnabled, and build returns a new immutable instance. Parcelling writes the ratio
 * as an int and then the flag as a byte.
 */
package com.alnorel.android.model.cube.data.alarmconfig;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DetectionConfig implements Parcelable {

    @SerializedName("ratio")
    private final int mRatio;

    @SerializedName("is_enabled")
    private final boolean mEnabled;

    /**
     * The Builder's field names differ from these: mDetectionRatio feeds mRatio and
     * mIsDetectionEnabled feeds mEnabled.
     */
    private DetectionConfig(Builder builder) {
        mRatio = builder.mDetectionRatio;
        mEnabled = builder.mIsDetectionEnabled;
    }

    public int getRatio() {
        return mRatio;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public Builder buildUpon() {
        return new Builder(this);
    }

    public class Builder {
        private int mDetectionRatio;
        private boolean mIsDetectionEnabled;

        private Builder(DetectionConfig copy) {
            if (copy == null) {
                throw new IllegalArgumentException("copy shouldn't be null");
            }

            mDetectionRatio = copy.mRatio;
            mIsDetectionEnabled = copy.mEnabled;
        }

        /**
         * There is no range check, so any int, including a negative one, is stored as given; for
         * example setRatio(50).build() gives getRatio() == 50 and leaves the flag unchanged.
         */
        public Builder setRatio(int detectionRatio) {
            this.mDetectionRatio = detectionRatio;
            return this;
        }

        public Builder setEnabled(boolean isDetectionEnabled) {
            this.mIsDetectionEnabled = isDetectionEnabled;
            return this;
        }

        public DetectionConfig build() {
            return new DetectionConfig(this);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int takes four bytes and the flag one; the Parcel constructor must read them in this
        // order.
        dest.writeInt(this.mRatio);
        dest.writeByte(this.mEnabled ? (byte) 1 : (byte) 0);
    }

    protected DetectionConfig(Parcel in) {
        this.mRatio = in.readInt();
        this.mEnabled = in.readByte() != 0;
    }

    /**
     * Android finds this static CREATOR by name when unparcelling a DetectionConfig, including
     * when AudioAlertConfig reads it through readParcelable.
     */
    public static final Creator<DetectionConfig> CREATOR = new Creator<DetectionConfig>() {
        @Override
        public DetectionConfig createFromParcel(Parcel source) {
            return new DetectionConfig(source);
        }

        @Override
        public DetectionConfig[] newArray(int size) {
            return new DetectionConfig[size];
        }
    };
}
