/*
 * Holds the five optional alarm sub-settings (audio, alerts, autoplay, night vision, treats),
 * which Gson fills from the JSON keys in the @SerializedName annotations, and carries them across
 * a Parcel. Instances are immutable. To change one, call toBuilder(), which rebuilds every
 * non-null child through that child's own toBuilder().build(), then replace children with the
 * setters and call build(). Writing to and reading from a Parcel both walk the five children in
 * one fixed order, so writeToParcel and the Parcel constructor must be edited together.
 */
package com.alnorel.android.common.old.cubeapi.entity.config;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class AlarmSettings implements Parcelable {

    /**
     * Each child field is null when the JSON omits its key, so callers must null-check every
     * getter before reading deeper.
     */
    @Nullable
    @SerializedName("audio")
    private final AudioConfigs audioConfigs;

    @Nullable
    @SerializedName("alerts")
    private final AlertsConfig alertsConfig;

    @Nullable
    @SerializedName("autoplay")
    private final AutoPlayConfig autoPlayConfig;

    @Nullable
    @SerializedName("night_vision")
    private final NightVisionConfig nightVisionConfig;

    @Nullable
    @SerializedName("treats")
    private final TreatsConfig treatsConfig;

    /**
     * Takes the builder's current references as they are. Only Builder.build() reaches this
     * constructor.
     */
    private AlarmSettings(@NonNull Builder builder) {
        audioConfigs = builder.audioConfigs;
        alertsConfig = builder.alertsConfig;
        autoPlayConfig = builder.autoPlayConfig;
        nightVisionConfig = builder.nightVisionConfig;
        treatsConfig = builder.treatsConfig;
    }

    /**
     * Apart from JSON binding and the Parcel constructor, this is the only way to get a Builder,
     * because the Builder constructor is private.
     */
    public Builder toBuilder() {
        return new Builder(this);
    }

    @Nullable
    public AlertsConfig getAlertsConfig() {
        return alertsConfig;
    }

    @Nullable
    public AudioConfigs getAudioConfigs() {
        return audioConfigs;
    }

    @Nullable
    public AutoPlayConfig getAutoPlayConfig() {
        return autoPlayConfig;
    }

    @Nullable
    public NightVisionConfig getNightVisionConfig() {
        return nightVisionConfig;
    }

    @Nullable
    public TreatsConfig getTreatsConfig() {
        return treatsConfig;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeParcelable records each child's class before its contents, so a null child comes back
     * as null. The order audio, alerts, autoplay, night vision, treats is the wire layout.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.audioConfigs, flags);
        dest.writeParcelable(this.alertsConfig, flags);
        dest.writeParcelable(this.autoPlayConfig, flags);
        dest.writeParcelable(this.nightVisionConfig, flags);
        dest.writeParcelable(this.treatsConfig, flags);
    }

    /**
     * Reads in exactly the order writeToParcel wrote. Swapping two lines would feed one child's
     * bytes to another class's creator.
     */
    protected AlarmSettings(Parcel in) {
        this.audioConfigs = in.readParcelable(AudioConfigs.class.getClassLoader());
        this.alertsConfig = in.readParcelable(AlertsConfig.class.getClassLoader());
        this.autoPlayConfig = in.readParcelable(AutoPlayConfig.class.getClassLoader());
        this.nightVisionConfig = in.readParcelable(NightVisionConfig.class.getClassLoader());
        this.treatsConfig = in.readParcelable(TreatsConfig.class.getClassLoader());
    }

    /**
     * Android's Parcelable contract looks up this public static CREATOR field by name to rebuild
     * instances and arrays.
     */
    public static final Parcelable.Creator<AlarmSettings> CREATOR = new Parcelable.Creator<AlarmSettings>() {
        @Override
        public AlarmSettings createFromParcel(Parcel source) {
            return new AlarmSettings(source);
        }

        @Override
        public AlarmSettings[] newArray(int size) {
            return new AlarmSettings[size];
        }
    };

    /**
     * A non-static inner class, so each Builder is tied to the AlarmSettings instance that created
     * it through toBuilder.
     */
    public class Builder {

        private AudioConfigs audioConfigs;
        private AlertsConfig alertsConfig;
        private AutoPlayConfig autoPlayConfig;
        private NightVisionConfig nightVisionConfig;
        private TreatsConfig treatsConfig;

        private Builder(@NonNull AlarmSettings copy) {
            if (copy == null) {
                throw new IllegalArgumentException("copy shouldn't be null");
            }

            // Each present child goes through its own toBuilder().build(), so the builder holds
            // newly built child objects rather than the source's references. Absent children stay
            // null.
            this.audioConfigs = copy.getAudioConfigs() != null ? copy.getAudioConfigs().toBuilder().build() : null;
            this.alertsConfig = copy.getAlertsConfig() != null ? copy.getAlertsConfig().toBuilder().build() : null;
            this.autoPlayConfig = copy.getAutoPlayConfig() != null ? copy.getAutoPlayConfig().toBuilder().build() : null;
            this.nightVisionConfig = copy.getNightVisionConfig() != null ? copy.getNightVisionConfig().toBuilder().build() : null;
            this.treatsConfig = copy.getTreatsConfig() != null ? copy.getTreatsConfig().toBuilder().build() : null;
        }

        public AlarmSettings build() {
            return new AlarmSettings(this);
        }

        /**
         * Every setter throws IllegalArgumentException on null, so a child can be replaced but
         * never cleared back to null. Each returns this so calls can be chained before build().
         */
        public Builder setAlertsConfig(@NonNull AlertsConfig alertsConfig) {
            if (alertsConfig == null) {
                throw new IllegalArgumentException("config shouldn't be null");
            }

            this.alertsConfig = alertsConfig;
            return this;
        }

        public Builder setAudioConfigs(@NonNull AudioConfigs audioConfigs) {
            if (audioConfigs == null) {
                throw new IllegalArgumentException("config shouldn't be null");
            }

            this.audioConfigs = audioConfigs;
            return this;
        }

        public Builder setAutoPlayConfig(@NonNull AutoPlayConfig autoPlayConfig) {
            if (autoPlayConfig == null) {
                throw new IllegalArgumentException("config shouldn't be null");
            }

            this.autoPlayConfig = autoPlayConfig;
            return this;
        }

        public Builder setNightVisionConfig(@NonNull NightVisionConfig nightVisionConfig) {
            if (nightVisionConfig == null) {
                throw new IllegalArgumentException("config shouldn't be null");
            }

            this.nightVisionConfig = nightVisionConfig;
            return this;
        }

        public Builder setTreatsConfig(@NonNull TreatsConfig treatsConfig) {
            if (treatsConfig == null) {
                throw new IllegalArgumentException("config shouldn't be null");
            }

            this.treatsConfig = treatsConfig;
            return this;
        }
    }
}
