/*
 * Body for the auto-shoot configuration: the constructor checks its inputs and stores them, and
 * Gson writes them under the keys shown. There are no getters, so the values leave the object only
 * through serialization.
 */
package com.alnorel.android.core.network.entity.cube;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AutoShootSettings {

    @SerializedName("isAutoShootEnabled")
    private boolean mIsAutoShootEnabled;

    @SerializedName("autoShootSchedule")
    private List<AutoshootScheduleItem> mScheduleItems;

    @SerializedName("autoShootPower")
    private int mAutoShootPower;

    @SerializedName("autoShootCount")
    private int mAutoShootCount;

    /**
     * Power and count accept 0 as their lowest value. The schedule list is stored by reference, so
     * later changes to the caller's list appear in the serialized output.
     */
    public AutoShootSettings(boolean isAutoShootEnabled, @NonNull List<AutoshootScheduleItem> scheduleItems, @IntRange(from = 0) int autoShootPower, @IntRange(from = 0) int autoShootCount) {
        if (scheduleItems == null) throw new IllegalArgumentException("scheduleItems can't be null");
        if (autoShootPower < 0) throw new IllegalArgumentException("autoShootPower can't be less than 0: " + autoShootPower);
        if (autoShootCount < 0) throw new IllegalArgumentException("autoShootCount can't be less than 0: " + autoShootCount);
        mIsAutoShootEnabled = isAutoShootEnabled;
        mScheduleItems = scheduleItems;
        mAutoShootPower = autoShootPower;
        mAutoShootCount = autoShootCount;
    }

}
