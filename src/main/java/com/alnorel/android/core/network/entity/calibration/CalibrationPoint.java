package com.alnorel.android.core.network.entity.calibration;

import com.symetec.JsonFieldName;

/**
 * Mutable x/y pair mapped from the JSON keys "x" and "y".
 */
public class CalibrationPoint {

    @JsonFieldName("x")
    private double mX;
    @JsonFieldName("y")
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
