/*
 * Holds one point as two doubles that Gson maps to and from the JSON keys "x" and "y".
 */
package com.alnorel.android.model.entity.callibration;

import com.google.gson.annotations.SerializedName;

public class CalibrationPoint {

    @SerializedName("y")
    public double yCoordinate;

    @SerializedName("x")
    public double xCoordinate;

    /**
     * Takes x before y, the reverse of the field order, so callers must not pass values in
     * declaration order.
     */
    public CalibrationPoint(double xCoordinate, double yCoordinate) {
        this.yCoordinate = yCoordinate;
        this.xCoordinate = xCoordinate;
    }
}
