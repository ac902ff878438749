/*
 * Gson-mapped calibration data: a list of Point pairs, starting empty, and the "updated_at" value
 * held as an unparsed string.
 */
package com.alnorel.android.model.entity.callibration;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CalibrationSettings {

    @SerializedName("points")
    public List<Point> points = new ArrayList<>();

    @SerializedName("updated_at")
    public String updatedAt;
}
