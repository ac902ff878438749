/*
 * Wraps the alarm settings found under the JSON key "data", and isValid reports whether they were
 * present. Like its sections, it is immutable and changed through buildUpon, the Builder's setter
 * and build. It is Parcelable with a single nullable field.
 */
package com.alnorel.android.model.cube.data.alarmconfig;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AlarmingData implements Parcelable {

    @SerializedName("data")
    private final AlarmSettings mAlarmSettings;

    private AlarmingData(Builder builder) {
        mAlarmSettings = builder.mAlarmSettings;
    }

    public AlarmSettings getAlarmSettings() {
        return mAlarmSettings;
    }

    /**
     * Callers can test this before using getAlarmSettings, which returns null when this is false.
     */
    public boolean isValid() {
        return mAlarmSettings != null;
    }

    public Builder buildUpon() {
        return new Builder(this);
    }

    public class Builder {
        private AlarmSettings mAlarmSettings;

        private Builder(AlarmingData copy) {
            if (copy == null) {
                throw new IllegalArgumentException("copy shouldn't be null");
            }

            // The settings are copied through AlarmSettings.buildUpon().build(), so the new
            // AlarmingData gets its own AlarmSettings object; a null value is carried over without
            // error.
            mAlarmSettings = copy.mAlarmSettings != null ? copy.mAlarmSettings.buildUpon().build() : null;
        }

        /**
         * Rejects null, so this setter can never make isValid turn false on the built object.
         */
        public Builder setAlarmSettings(AlarmSettings alarmSettings) {
            if (alarmSettings == null) {
                throw new IllegalArgumentException("settings shouldn't be null");
            }

            mAlarmSettings = alarmSettings;
            return this;
        }

        public AlarmingData build() {
            return new AlarmingData(this);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null field is written as a null marker, which readParcelable later turns back into
        // null.
        dest.writeParcelable(this.mAlarmSettings, flags);
    }

    protected AlarmingData(Parcel in) {
        this.mAlarmSettings = in.readParcelable(AlarmSettings.class.getClassLoader());
    }

    public static final Creator<AlarmingData> CREATOR = new Creator<AlarmingData>() {
        @Override
        public AlarmingData createFromParcel(Parcel source) {
            return new AlarmingData(source);
        }

        @Override
        public AlarmingData[] newArray(int size) {
            return new AlarmingData[size];
        }
    };
}
