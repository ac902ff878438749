/*
 * Holds one care trigger: its type, an enabled flag, a push-notification flag and an options
 * object, with the JSON field names given by the Gson annotations. Instances are immutable, so
 * changing one means calling toBuilder, setting the public flags on the returned Builder and
 * calling build to get a new Trigger. Triggers also pass between Android components as a Parcel,
 * written and read in one fixed field order.
 */
package com.alnorel.android.screens.care.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Trigger implements Parcelable, Serializable {

    @SerializedName(value = "type")
    public final CareTriggerType type;

    @SerializedName(value = "enabled")
    public final boolean enabled;

    @SerializedName(value = "options")
    private final Options options;

    @SerializedName(value = "push_notification")
    public final boolean pushNotification;

    /**
     * Reached only through Builder.build, so a trigger's values change only by building a new
     * instance.
     */
    private Trigger(Builder builder) {
        type = builder.type;
        enabled = builder.enabled;
        pushNotification = builder.pushNotification;
        options = builder.options;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them (type, enabled, options,
     * pushNotification); changing the order on one side only would misread the parcel. Any nonzero
     * byte reads as true.
     */
    protected Trigger(Parcel in) {
        type = (CareTriggerType) in.readSerializable();
        enabled = in.readByte() != 0;
        options = in.readParcelable(Options.class.getClassLoader());
        pushNotification = in.readByte() != 0;
    }

    public final Builder toBuilder() {
        return new Builder(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(type);
        // Each boolean is written as a single byte, 1 for true and 0 for false.
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeParcelable(options, flags);
        dest.writeByte((byte) (pushNotification ? 1 : 0));
    }

    public static final Parcelable.Creator<Trigger> CREATOR = new Parcelable.Creator<Trigger>() {
        @Override
        public final Trigger createFromParcel(Parcel in) {
            return new Trigger(in);
        }

        @Override
        public final Trigger[] newArray(int size) {
            return new Trigger[size];
        }
    };

    /**
     * Non-static inner class, so each builder belongs to an enclosing Trigger; it is created only
     * by toBuilder, seeded with that trigger's values, and only the two flags can be changed from
     * outside.
     */
    public class Builder {

        private CareTriggerType type;
        public boolean enabled;
        public boolean pushNotification;
        private Options options;

        private Builder(Trigger trigger) {
            type = trigger.type;
            enabled = trigger.enabled;
            pushNotification = trigger.pushNotification;
            // Options are copied through their own builder
            options = trigger.options == null ? null : new Options(trigger.options.new Builder(trigger.options));
        }

        public final Trigger build() {
            return new Trigger(this);
        }

    }

}
