/*
 * Pairs a screen-space CalibrationPoint with its real-world counterpart under the keys
 * "screenPoint" and "realPoint"; CalibrationSettings keeps a list of these pairs.
 */
package com.alnorel.android.core.network.entity.calibration;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class Point {
    @SerializedName("screenPoint")
    private CalibrationPoint mScreenPoint;
    @SerializedName("realPoint")
    private CalibrationPoint mRealPoint;

    public Point(CalibrationPoint screenPoint, CalibrationPoint realPoint) {
        mScreenPoint = screenPoint;
        mRealPoint = realPoint;
    }

    public CalibrationPoint getRealPoint() {
        return mRealPoint;
    }

    public CalibrationPoint getScreenPoint() {
        return mScreenPoint;
    }

    public void setRealPoint(@NonNull CalibrationPoint realPoint) {
        mRealPoint = realPoint;
    }

    public void setScreenPoint(@NonNull CalibrationPoint screenPoint) {
        mScreenPoint = screenPoint;
    }
}
