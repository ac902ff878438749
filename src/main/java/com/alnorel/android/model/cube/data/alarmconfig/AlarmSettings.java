/*
 * Immutable root of the alarm configuration, grouping audio, alerts, autoplay, night vision and
 * treats sections, each bound to a JSON key. A change is made by calling buildUpon, editing the
 * returned Builder and calling build, which yields a new instance and leaves the original alone.
 * The Builder is seeded with each section's own buildUpon().build() result. Instances are
 * Parcelable, writing the five sections in a fixed order that the Parcel constructor reads back in
 * that same order.
 */
package com.alnorel.android.model.cube.data.alarmconfig;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AlarmSettings implements Parcelable {

    @SerializedName("audio")
    private final AudioConfigs mAudioConfigs;

    @SerializedName("alerts")
    private final AlertsConfig mAlertsConfig;

    @SerializedName("autoplay")
    private final AutoPlayConfig mAutoplayConfig;

    @SerializedName("night_vision")
    private final NightVisionConfig mNightVisionConfig;

    @SerializedName("treats")
    private final TreatsConfig mTreatsConfig;

    /**
     * Only the Builder reaches this constructor; the fields are final, so the values copied here
     * stay fixed for the object's life.
     */
    private AlarmSettings(Builder builder) {
        mAudioConfigs = builder.mAudioConfigs;
        mAlertsConfig = builder.mAlertsConfig;
        mAutoplayConfig = builder.mAutoplayConfig;
        mNightVisionConfig = builder.mNightVisionConfig;
        mTreatsConfig = builder.mTreatsConfig;
    }

    public AudioConfigs getAudioConfigs() {
        return mAudioConfigs;
    }

    public AlertsConfig getAlertsConfig() {
        return mAlertsConfig;
    }

    public AutoPlayConfig getAutoplayConfig() {
        return mAutoplayConfig;
    }

    public NightVisionConfig getNightVisionConfig() {
        return mNightVisionConfig;
    }

    public TreatsConfig getTreatsConfig() {
        return mTreatsConfig;
    }

    /**
     * The only way to obtain a Builder, since its constructor is private; as an inner class, the
     * Builder also keeps a reference to this instance.
     */
    public Builder buildUpon() {
        return new Builder(this);
    }

    public class Builder {
        private AudioConfigs mAudioConfigs;
        private AlertsConfig mAlertsConfig;
        private AutoPlayConfig mAutoplayConfig;
        private NightVisionConfig mNightVisionConfig;
        private TreatsConfig mTreatsConfig;

        /**
         * A null section stays null rather than throwing, so a partly filled settings object can
         * still be rebuilt.
         */
        private Builder(AlarmSettings copy) {
            if (copy == null) {
                throw new IllegalArgumentException("copy shouldn't be null");
            }

            mAudioConfigs = copy.mAudioConfigs != null ? copy.mAudioConfigs.buildUpon().build() : null;
            mAlertsConfig = copy.mAlertsConfig != null ? copy.mAlertsConfig.buildUpon().build() : null;
            mAutoplayConfig = copy.mAutoplayConfig != null ? copy.mAutoplayConfig.buildUpon().build() : null;
            mNightVisionConfig = copy.mNightVisionConfig != null ? copy.mNightVisionConfig.buildUpon().build() : null;
            mTreatsConfig = copy.mTreatsConfig != null ? copy.mTreatsConfig.buildUpon().build() : null;
        }

        /**
         * Each setter rejects null, so a section can be replaced but not cleared through the
         * Builder; returning this allows chained calls.
         */
        public Builder setAudioConfigs(AudioConfigs audioConfigs) {
            if (audioConfigs == null) {
                throw new IllegalArgumentException("config shouldn't be null");
            }
            this.mAudioConfigs = audioConfigs;
            return this;
        }

        public Builder setAlertsConfig(AlertsConfig alertsConfig) {
            if (alertsConfig == null) {
                throw new IllegalArgumentException("config shouldn't be null");
            }
            this.mAlertsConfig = alertsConfig;
            return this;
        }

        public Builder setAutoplayConfig(AutoPlayConfig autoplayConfig) {
            if (autoplayConfig == null) {
                throw new IllegalArgumentException("config shouldn't be null");
            }
            this.mAutoplayConfig = autoplayConfig;
            return this;
        }

        public Builder setNightVisionConfig(NightVisionConfig nightVisionConfig) {
            if (nightVisionConfig == null) {
                throw new IllegalArgumentException("config shouldn't be null");
            }
            this.mNightVisionConfig = nightVisionConfig;
            return this;
        }

        public Builder setTreatsConfig(TreatsConfig treatsConfig) {
            if (treatsConfig == null) {
                throw new IllegalArgumentException("config shouldn't be null");
            }
            this.mTreatsConfig = treatsConfig;
            return this;
        }

        public AlarmSettings build() {
            return new AlarmSettings(this);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records each section's class name, or a null marker, before its data, so
        // null sections survive the round trip.
        dest.writeParcelable(this.mAudioConfigs, flags);
        dest.writeParcelable(this.mAlertsConfig, flags);
        dest.writeParcelable(this.mAutoplayConfig, flags);
        dest.writeParcelable(this.mNightVisionConfig, flags);
        dest.writeParcelable(this.mTreatsConfig, flags);
    }

    /**
     * Reads must follow the exact order of writeToParcel; swapping two lines would hand one
     * section's bytes to another class. Each read uses that section's class loader to resolve the
     * written class name.
     */
    protected AlarmSettings(Parcel in) {
        this.mAudioConfigs = in.readParcelable(AudioConfigs.class.getClassLoader());
        this.mAlertsConfig = in.readParcelable(AlertsConfig.class.getClassLoader());
        this.mAutoplayConfig = in.readParcelable(AutoPlayConfig.class.getClassLoader());
        this.mNightVisionConfig = in.readParcelable(NightVisionConfig.class.getClassLoader());
        this.mTreatsConfig = in.readParcelable(TreatsConfig.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel;
     * newArray only allocates an empty array of the requested size.
     */
    public static final Creator<AlarmSettings> CREATOR = new Creator<AlarmSettings>() {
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
