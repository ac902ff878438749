/*
 * Serializable schedule entry holding a weekDays integer and a time string, both passed to and
 * from JSON by Gson as-is.
 */
package com.alnorel.android.model.entity.cube;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AutoshootScheduleItem implements Serializable {

    @SerializedName("weekDays")
    public int weekDays;

    @SerializedName("time")
    public String time;

    public AutoshootScheduleItem(int weekDays, String time) {
        this.weekDays = weekDays;
        this.time = time;
    }
}
