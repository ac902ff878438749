/*
 * Pairs a screen-side CalibrationPoint with its real-side counterpart, each mapped by Gson under
 * its field name.
 */
package com.alnorel.android.model.entity.callibration;

import com.google.gson.annotations.SerializedName;

public class Point {

    @SerializedName("screenPoint")
    public CalibrationPoint screenPoint;

    @SerializedName("realPoint")
    public CalibrationPoint realPoint;

    public Point(CalibrationPoint screenPoint, CalibrationPoint realPoint) {
        this.screenPoint = screenPoint;
        this.realPoint = realPoint;
    }
}
