/*
 * Carries a cube's auto-shoot configuration (on/off flag, schedule list, power and count) as a
 * JSON request body under camelCase keys.
 */
package com.alnorel.android.model.request;

import com.google.gson.annotations.SerializedName;
import com.alnorel.android.model.entity.cube.AutoshootScheduleItem;

import java.util.List;

public class AutoShootSettings {

    @SerializedName("isAutoShootEnabled")
    private boolean autoShootEnabled;
    @SerializedName("autoShootSchedule")
    private List<AutoshootScheduleItem> autoShootSchedule;
    @SerializedName("autoShootPower")
    private int autoShootPower;
    @SerializedName("autoShootCount")
    private int autoShootCount;


    /**
     * A null schedule is rejected, but an empty list is accepted. Power and count may be zero but
     * not negative, so a power of -1 throws and includes the value in its message. The list
     * reference is stored as passed in, so changes the caller makes to it before serialization
     * show up in the JSON.
     */
    public AutoShootSettings(final boolean autoShootEnabled,
                             final List<AutoshootScheduleItem> scheduleItems,
                             final int autoShootPower,
                             final int autoShootCount) {
        if (scheduleItems == null) {
            throw new IllegalArgumentException("scheduleItems can't be null");
        }

        if (autoShootPower < 0) {
            throw new IllegalArgumentException("autoShootPower can't be less than 0: " + autoShootPower);
        }

        if (autoShootCount < 0) {
            throw new IllegalArgumentException("autoShootCount can't be less than 0: " + autoShootCount);
        }

        this.autoShootEnabled = autoShootEnabled;
        this.autoShootSchedule = scheduleItems;
        this.autoShootPower = autoShootPower;
        this.autoShootCount = autoShootCount;
    }
}
