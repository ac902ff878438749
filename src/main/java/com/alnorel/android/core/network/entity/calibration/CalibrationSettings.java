/*
 * Holds a list of calibration Point pairs plus an "updated_at" string that is kept unparsed. The
 * list starts empty, so getPoints returns a list even when the JSON omits "points".
 */
package com.alnorel.android.core.network.entity.calibration;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CalibrationSettings {
    @SerializedName("points")
    private List<Point> mPoints = new ArrayList<>();

    @SerializedName("updated_at")
    private String mUpdatedAt;

    public List<Point> getPoints() {
        return mPoints;
    }

    public String getUpdatedAt() {
        return mUpdatedAt;
    }

    /**
     * Replaces the list by reference, so getPoints then returns that same list object and changes
     * made through either reference are shared.
     */
    public void setPoints(@NonNull List<Point> points) {
        mPoints = points;
    }
}
