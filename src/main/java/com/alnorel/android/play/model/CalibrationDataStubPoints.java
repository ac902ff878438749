/*
 * Holds a fixed set of 17 calibration points, filled once in a static block: the origin, then
 * groups symmetric about it. getPoints returns the shared list itself, so a change made by any
 * caller is seen by every later caller.
 */
package com.alnorel.android.play.model;

import com.alnorel.android.core.network.entity.calibration.CalibrationPoint;

import java.util.ArrayList;

public class CalibrationDataStubPoints {
    private static final ArrayList<CalibrationPoint> points = new ArrayList<>(17);

    static {
        points.add(new CalibrationPoint(0f, 0f));

        // Diagonal corners at ±0.35 come first, then axis points at ±0.55, then two diagonal rings
        // at ±0.65 and ±0.85.
        points.add(new CalibrationPoint(-0.35f, 0.35f));
        points.add(new CalibrationPoint(0.35f, -0.35f));
        points.add(new CalibrationPoint(0.35f, 0.35f));
        points.add(new CalibrationPoint(-0.35f, -0.35f));

        points.add(new CalibrationPoint(-0.55f, 0f));
        points.add(new CalibrationPoint(0.55f, 0f));
        points.add(new CalibrationPoint(0f, 0.55f));
        points.add(new CalibrationPoint(0f, -0.55f));

        points.add(new CalibrationPoint(-0.65f, 0.65f));
        points.add(new CalibrationPoint(0.65f, -0.65f));
        points.add(new CalibrationPoint(0.65f, 0.65f));
        points.add(new CalibrationPoint(-0.65f, -0.65f));
        points.add(new CalibrationPoint(-0.85f, 0.85f));
        points.add(new CalibrationPoint(0.85f, -0.85f));
        points.add(new CalibrationPoint(0.85f, 0.85f));
        points.add(new CalibrationPoint(-0.85f, -0.85f));
    }

    public static ArrayList<CalibrationPoint> getPoints() {
        return points;
    }
}
