/*
 * Scales coordinates by 1000 into a Point, so 0.25 becomes 250, and tests whether a distance
 * exceeds 30 units.
 */
package com.alnorel.android.play.laser;

import com.alnorel.android.play.model.Point;

public class LaserUtils {

    private static final double POSITION_THRESHOLD = 30.0;

    public static Point scaleToPoint(float x, float y) {
        return new Point(1000 * x, 1000 * y);
    }

    public static boolean isAboveThreshold(double distance) {
        return distance > POSITION_THRESHOLD;
    }
}
