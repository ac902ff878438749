/*
 * Groups five optional configuration sections (audio, alerts, autoplay, night vision and treats)
 * read from JSON and passed as a Parcelable. Instances are immutable. To change one, call
 * buildUpon, which copies every present section through that section's own buildUpon().build();
 * then replace sections with the setters and build a new object. Absent sections stay null through
 * the copy, the build and a Parcel round trip, because writeToParcel and the Parcel constructor
 * handle the five sections in one fixed order.
 */
package com.alnorel.android.common.cubeapi.entity.config;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class AlarmSettings implements Parcelable {

    @SerializedName("audio")
    @Nullable
    private final AudioConfigs mAudioConfigs;

    @SerializedName("alerts")
    @Nullable
    private final AlertsConfig mAlertsConfig;

    @SerializedName("autoplay")
    @Nullable
    private final AutoPlayConfig mAutoplayConfig;

    @SerializedName("night_vision")
    @Nullable
    private final NightVisionConfig mNightVisionConfig;

    @SerializedName("treats")
    @Nullable
    private final TreatsConfig mTreatsConfig;

    /**
     * Returns a fresh Builder seeded from this object; the builder's setters never change this
     * object.
     */
    public Builder buildUpon() {
        return new Builder(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Nullable
    public AlertsConfig getAlertsConfig() {
        return mAlertsConfig;
    }

    @Nullable
    public AudioConfigs getAudioConfigs() {
        return mAudioConfigs;
    }

    @Nullable
    public AutoPlayConfig getAutoplayConfig() {
        return mAutoplayConfig;
    }

    @Nullable
    public NightVisionConfig getNightVisionConfig() {
        return mNightVisionConfig;
    }

    @Nullable
    public TreatsConfig getTreatsConfig() {
        return mTreatsConfig;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mAudioConfigs, flags);
        dest.writeParcelable(mAlertsConfig, flags);
        dest.writeParcelable(mAutoplayConfig, flags);
        dest.writeParcelable(mNightVisionConfig, flags);
        dest.writeParcelable(mTreatsConfig, flags);
    }

    /**
     * Builder is an inner class, so each instance keeps a reference to the AlarmSettings that
     * created it as well as its own section fields.
     */
    public class Builder {

        private AudioConfigs mAudioConfigs;
        private AlertsConfig mAlertsConfig;
        private AutoPlayConfig mAutoplayConfig;
        private NightVisionConfig mNightVisionConfig;
        private TreatsConfig mTreatsConfig;

        /**
         * Each present section is passed through its own buildUpon().build() rather than shared by
         * reference; null sections stay null.
         */
        private Builder(@NonNull AlarmSettings source) {
            if (source == null) {
                throw new IllegalArgumentException("copy shouldn't be null");
            }
            mAudioConfigs = source.getAudioConfigs() != null ?
                    source.getAudioConfigs().buildUpon().build() : null;
            mAlertsConfig = source.getAlertsConfig() != null ?
                    source.getAlertsConfig().buildUpon().build() : null;
            mAutoplayConfig = source.getAutoplayConfig() != null ? source.getAutoplayConfig().buildUpon().build() : null;
            mNightVisionConfig = source.getNightVisionConfig() != null ?
                    source.getNightVisionConfig().buildUpon().build() : null;
            mTreatsConfig = source.getTreatsConfig() != null ?
                    source.getTreatsConfig().buildUpon().build() : null;
        }

        /**
         * Each call creates a new AlarmSettings from the builder's current fields, and the builder
         * can still be used afterwards.
         */
        public AlarmSettings build() {
            return new AlarmSettings(this);
        }

        /**
         * The setters refuse null, so a builder can replace a section but never remove one; a
         * section that started null stays null unless it is set.
         */
        public Builder setAlertsConfig(@NonNull AlertsConfig alertsConfig) {
            if (alertsConfig == null) {
                throw new IllegalArgumentException("config shouldn't be null");
            }
            mAlertsConfig = alertsConfig;
            return this;
        }

        public Builder setAudioConfigs(@NonNull AudioConfigs audioConfigs) {
            if (audioConfigs == null) {
                throw new IllegalArgumentException("config shouldn't be null");
            }
            mAudioConfigs = audioConfigs;
            return this;
        }

        public Builder setAutoplayConfig(@NonNull AutoPlayConfig autoplayConfig) {
            if (autoplayConfig == null) {
                throw new IllegalArgumentException("config shouldn't be null");
            }
            mAutoplayConfig = autoplayConfig;
            return this;
        }

        public Builder setNightVisionConfig(@NonNull NightVisionConfig nightVisionConfig) {
            if (nightVisionConfig == null) {
                throw new IllegalArgumentException("config shouldn't be null");
            }
            mNightVisionConfig = nightVisionConfig;
            return this;
        }

        public Builder setTreatsConfig(@NonNull TreatsConfig treatsConfig) {
            if (treatsConfig == null) {
                throw new IllegalArgumentException("config shouldn't be null");
            }
            mTreatsConfig = treatsConfig;
            return this;
        }
    }

    /**
     * Takes the builder's section objects by reference, so any section passed to a setter is held
     * as it is.
     */
    private AlarmSettings(@NonNull Builder builder) {
        mAudioConfigs = builder.mAudioConfigs;
        mAlertsConfig = builder.mAlertsConfig;
        mAutoplayConfig = builder.mAutoplayConfig;
        mNightVisionConfig = builder.mNightVisionConfig;
        mTreatsConfig = builder.mTreatsConfig;
    }

    /**
     * Reads the five sections in the order writeToParcel wrote them. Each uses its own class's
     * loader, and a section written as null reads back as null.
     */
    public AlarmSettings(Parcel in) {
        mAudioConfigs = in.readParcelable(AudioConfigs.class.getClassLoader());
        mAlertsConfig = in.readParcelable(AlertsConfig.class.getClassLoader());
        mAutoplayConfig = in.readParcelable(AutoPlayConfig.class.getClassLoader());
        mNightVisionConfig = in.readParcelable(NightVisionConfig.class.getClassLoader());
        mTreatsConfig = in.readParcelable(TreatsConfig.class.getClassLoader());
    }

    public static final Parcelable.Creator<AlarmSettings> CREATOR =
            new Parcelable.Creator<AlarmSettings>() {
                @Override
                public AlarmSettings createFromParcel(Parcel source) {
                    return new AlarmSettings(source);
                }

                @Override
                public AlarmSettings[] newArray(int size) {
                    return new AlarmSettings[size];
                }
            };
}
