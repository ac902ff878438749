/*
 * Wraps one AlarmSettings under the JSON key "data" and carries it across a Parcel.
 * hasAlarmSettings lets callers test whether the payload arrived before reading it. toBuilder,
 * setAlarmSettings and build produce a changed copy whose held settings are rebuilt through
 * AlarmSettings.toBuilder().build().
 */
package com.alnorel.android.common.old.cubeapi.entity.config;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class AlarmingData implements Parcelable {

    @Nullable
    @SerializedName("data")
    private final AlarmSettings alarmSettings;

    private AlarmingData(@NonNull Builder builder) {
        alarmSettings = builder.alarmSettings;
    }

    public Builder toBuilder() {
        return new Builder(this);
    }

    @Nullable
    public AlarmSettings getAlarmSettings() {
        return alarmSettings;
    }

    /**
     * Returns false when the JSON lacked "data" or the settings were parcelled as null.
     */
    public boolean hasAlarmSettings() {
        return alarmSettings != null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The matching reader uses AlarmSettings' class loader to resolve the class name that
        // writeParcelable stores ahead of the payload.
        dest.writeParcelable(this.alarmSettings, flags);
    }

    protected AlarmingData(Parcel in) {
        this.alarmSettings = in.readParcelable(AlarmSettings.class.getClassLoader());
    }

    public static final Parcelable.Creator<AlarmingData> CREATOR = new Parcelable.Creator<AlarmingData>() {
        @Override
        public AlarmingData createFromParcel(Parcel source) {
            return new AlarmingData(source);
        }

        @Override
        public AlarmingData[] newArray(int size) {
            return new AlarmingData[size];
        }
    };

    public class Builder {

        private AlarmSettings alarmSettings;

        private Builder(@NonNull AlarmingData copy) {
            if (copy == null) {
                throw new IllegalArgumentException("copy shouldn't be null");
            }

            // Rebuilding the settings cascades down the whole tree, because AlarmSettings' builder
            // in turn rebuilds each of its own children.
            this.alarmSettings = copy.getAlarmSettings() != null ? copy.getAlarmSettings().toBuilder().build() : null;
        }

        public AlarmingData build() {
            return new AlarmingData(this);
        }

        /**
         * Rejects null, so the builder can swap the settings but never remove them.
         */
        public Builder setAlarmSettings(@NonNull AlarmSettings alarmSettings) {
            if (alarmSettings == null) {
                throw new IllegalArgumentException("settings shouldn't be null");
            }

            this.alarmSettings = alarmSettings;
            return this;
        }
    }
}
