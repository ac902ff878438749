/*
 * Holds the care on/off flag, notification settings and trigger list read from JSON, and lets
 * callers derive an edited copy. toBuilder copies the notifications and every trigger into a
 * Builder. addTrigger and setMode change that copy, and build makes a new CareSettings from it.
 * The Parcel form is careEnabled as one byte, then the notifications Parcelable, then the typed
 * trigger list.
 */
package com.alnorel.android.screens.care.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

    public class CareSettings implements Parcelable, Serializable {
        @SerializedName("care_enabled")
        private final boolean careEnabled;
        @SerializedName("notifications")
        public final CareNotifications notifications;
        @SerializedName("triggers")
        public final List<Trigger> triggers;

    private CareSettings(Builder builder) {
        this.careEnabled = builder.careEnabled;
        this.notifications = builder.notifications;
        // The builder's list is wrapped, not copied, so a later addTrigger on the same builder
        // also shows up in the built object.
        this.triggers = Collections.unmodifiableList(builder.triggers);
    }

    protected CareSettings(Parcel in) {
        this.careEnabled = in.readByte() != 0;
        this.notifications = in.readParcelable(CareNotifications.class.getClassLoader());
        this.triggers = in.createTypedArrayList(Trigger.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(careEnabled ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.notifications, flags);
        dest.writeTypedList(triggers);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CareSettings> CREATOR = new Creator<CareSettings>() {
        @Override
        public CareSettings createFromParcel(Parcel source) {
            return new CareSettings(source);
        }

        @Override
        public CareSettings[] newArray(int size) {
            return new CareSettings[size];
        }
    };

    /**
     * Returns only AWAKE or SLEEP: a settings object put in QUIET mode has careEnabled true and so
     * reads back as AWAKE.
     */
    public final CareModeType getModeType() {
        if (careEnabled){
            return CareModeType.AWAKE;
        } else {
            return CareModeType.SLEEP;
        }
    }

    /**
     * Scans triggers in list order and returns the first one whose type equals the argument, or
     * null when none does.
     */
    public final Trigger getTrigger(final CareTriggerType type) {
        for (Trigger trigger: triggers) {
            if (type == trigger.type){
                return trigger;
            }
        }
        return null;
    }

    public final Builder toBuilder() {
        return new Builder(this);
    }

    public class Builder {
        private boolean careEnabled;
        public CareNotifications notifications;
        private List<Trigger> triggers;

        private Builder(CareSettings settings) {
            this.careEnabled = settings.careEnabled;
            // Requires notifications to be non-null, because its toBuilder is called here.
            this.notifications = settings.notifications.toBuilder().build();
            this.triggers = new ArrayList<>(settings.triggers.size());
            for(Trigger trigger : settings.triggers) {
                triggers.add(trigger.toBuilder().build());
            }
        }

        public final Builder addTrigger(Trigger trigger) {
            if (trigger == null) {
                throw new IllegalArgumentException("trigger shouldn't be null");
            }
            // Replaces any trigger of the same type
            for(Trigger item : triggers) {
                if (item.type == trigger.type) {
                    // Removing inside the for-each loop is followed at once by break, so the
                    // iterator is not advanced after the list changes. The replacement is then
                    // appended, so a replaced type moves to the end of the list.
                    triggers.remove(item);
                    break;
                }
            }
            triggers.add(trigger);
            return this;
        }

        public final Builder setMode(CareModeType careModeType){
            // A null careModeType throws NullPointerException at the switch; none of the three
            // constants reaches the default case.
            switch (careModeType){
                case AWAKE:
                    careEnabled = true;
                    break;
                case QUIET:
                    careEnabled = true;
                    // QUIET keeps care on but rebuilds notifications with enabled false. AWAKE and
                    // SLEEP leave notifications unchanged, so moving from QUIET to AWAKE does not
                    // turn notifications back on.
                    CareNotifications.Builder builder = notifications.toBuilder();
                    builder.enabled = false;
                    notifications = builder.build();
                    break;
                case SLEEP:
                    careEnabled = false;
                    break;
                default:
                    throw new IllegalArgumentException("Wrong care mode type");
            }
            return this;
        }

        public final CareSettings build() {
            return new CareSettings(this);
        }
    }
}
