/*
 * One schedule entry made of an int day value and a time string, both stored as given and never
 * changed after construction; it implements Serializable because it is held inside CubeSettings.
 */
package com.alnorel.android.core.network.entity.cube;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AutoshootScheduleItem implements Serializable {

    @SerializedName("weekDays")
    private int mWeekDays;

    @SerializedName("time")
    private String mTime;

    public AutoshootScheduleItem(int weekDays, @NonNull String time) {
        mWeekDays = weekDays;
        mTime = time;
    }

    @NonNull
    public String getTime() {
        return mTime;
    }

    public int getWeekDays() {
        return mWeekDays;
    }

}
