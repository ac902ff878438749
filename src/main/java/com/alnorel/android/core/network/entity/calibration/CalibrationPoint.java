/*
 * A mutable two-dimensional coordinate in doubles, mapped to the JSON keys "x" and "y"; each
 * calibration Point holds two of them.
 */
package com.alnorel.android.core.network.entity.calibration;

import com.google.gson.annotations.SerializedName;

public class CalibrationPoint {

    @SerializedName("x")
    private double mX;
    @SerializedName("y")
    private double mY;

    public CalibrationPoint(double x, double y) {
        mY = y;
        mX = x;
    }

    public double getX() {
        return mX;
    }

    public double getY() {
        return mY;
    }

    public void setX(double x) {
        mX = x;
    }

    public void setY(double y) {
        mY = y;
    }
}
