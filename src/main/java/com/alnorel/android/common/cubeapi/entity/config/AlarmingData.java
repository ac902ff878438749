/*
 * Wraps one optional AlarmSettings under the JSON key data and is passed as a Parcelable. isValid
 * reports whether that payload is present. buildUpon gives a Builder that copies the settings
 * through AlarmSettings' own builder and can swap them for a non-null value before building a new
 * object.
 */
package com.alnorel.android.common.cubeapi.entity.config;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class AlarmingData implements Parcelable {
    private static float MIN_VOLUME_VALUE = 0.0f;
    private static float MAX_VOLUME_VALUE = 1.0f;

    @SerializedName("data")
    @Nullable
    private final AlarmSettings mAlarmSettings;

    public Builder buildUpon() {
        return new Builder(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Nullable
    public AlarmSettings getAlarmSettings() {
        return mAlarmSettings;
    }

    /**
     * True only when the data section was present; a missing or null data value gives false.
     */
    public boolean isValid() {
        return mAlarmSettings != null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mAlarmSettings, flags);
    }

    public class Builder {

        private AlarmSettings mAlarmSettings;

        private Builder(@NonNull AlarmingData source) {
            if (source == null) {
                throw new IllegalArgumentException("copy shouldn't be null");
            }
            // The settings are copied through their own builder instead of being shared; null
            // stays null.
            mAlarmSettings = source.getAlarmSettings() != null ?
                    source.getAlarmSettings().buildUpon().build() : null;
        }

        public AlarmingData build() {
            return new AlarmingData(this);
        }

        /**
         * Rejects null, so an absent payload can be supplied, but a present one cannot be cleared.
         */
        public Builder setAlarmSettings(@NonNull AlarmSettings settings) {
            if (settings == null) {
                throw new IllegalArgumentException("settings shouldn't be null");
            }
            mAlarmSettings = settings;
            return this;
        }
    }

    private AlarmingData(@NonNull Builder builder) {
        // The settings object is taken by reference from the builder.
        mAlarmSettings = builder.mAlarmSettings;
    }

    /**
     * Reads the single Parcelable that writeToParcel wrote, including a written null.
     */
    public AlarmingData(Parcel in) {
        mAlarmSettings = in.readParcelable(AlarmSettings.class.getClassLoader());
    }

    public static final Parcelable.Creator<AlarmingData> CREATOR =
            new Parcelable.Creator<AlarmingData>() {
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
