/*
 * Maps a raw point to screen coordinates from stored pairs of real and screen points.
 * toScreenPoint ranks the pairs by how far their real point lies from the input, keeps at most the
 * nearest five, and fits an affine map by least squares, separately for screen x and screen y.
 * Each call builds its own local fit and applies it to the input point only.
 */
package com.alnorel.android.play.helpers;

import com.alnorel.android.core.network.entity.calibration.CalibrationPoint;
import com.alnorel.android.core.network.entity.calibration.CalibrationSettings;
import com.alnorel.android.core.network.entity.calibration.Point;
import com.symetec.DenseMatrix;
import com.symetec.Matrix;
import com.symetec.MatrixOperations;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CalibrationGrid {
    private final CalibrationSettings calibrationSettings;

    public CalibrationGrid(CalibrationSettings setup) {
        if (setup == null) {
            throw new IllegalArgumentException("Input data can't be null");
        }
        this.calibrationSettings = setup;
    }

    private static double distanceBetween(CalibrationPoint p1, CalibrationPoint p2) {
        return euclideanDistance(p1, p2);
    }

    private static double euclideanDistance(CalibrationPoint p1, CalibrationPoint p2) {
        double x1 = p1.getX();
        double y1 = p1.getY();

        double x2 = p2.getX();
        double y2 = p2.getY();


        return Math.sqrt( Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2));
    }

    /**
     *
     * @param rawPoint - calibration point
     * @return real screen point
     */
    public CalibrationPoint toScreenPoint(CalibrationPoint rawPoint) {
        if (rawPoint == null) {
            throw new IllegalArgumentException("Point can't be null");
        }
        // Three coefficients per axis need at least three pairs, so below that the raw point is
        // returned unchanged; three non-collinear pairs give an exact fit.
        if (calibrationSettings.getPoints().size() < 3) {
            return rawPoint;
        }

        // Limiting the fit to the nearest pairs makes the correction follow local distortion; 17
        // pairs yield a 5×3 system, 4 pairs a 4×3 one.
        final int pointsToUse = Math.min(5, calibrationSettings.getPoints().size());
        final CalibrationPoint point = rawPoint;



        // The copy is sorted, leaving the settings list in its stored order.
        final List<Point> pointList = new ArrayList<>(calibrationSettings.getPoints());

        Collections.sort(pointList, new Comparator<Point>() {
            @Override
            public int compare(Point lhs, Point rhs) {
                // Distances are measured to each pair's real point, so the order is ascending
                // nearness to the input.
                final double d1 = distanceBetween(point, lhs.getRealPoint());
                final double d2 = distanceBetween(point, rhs.getRealPoint());

                if (d1 > d2) {
                    return 1;
                } else if (d1 < d2) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });

        final Matrix GPoint = new DenseMatrix(pointsToUse, 3);
        final Matrix GPointX = new DenseMatrix(pointsToUse, 1); // x
        final Matrix GPointY = new DenseMatrix(pointsToUse, 1); // y

        for (int i = 0; i < pointsToUse; i++) {
            final Point pt = pointList.get(i);
            final CalibrationPoint rp = pt.getRealPoint();
            final CalibrationPoint sp = pt.getScreenPoint();

            GPoint.set(i, 0, rp.getX());
            GPoint.set(i, 1, rp.getY());
            // Each row is [x, y, 1]; the constant column yields the offset c in x*a + y*b + c.
            GPoint.set(i, 2, 1);

            GPointX.set(i, 0, sp.getX());
            GPointY.set(i, 0, sp.getY());
        }



        // Least square approximation
        final Matrix tmp1 = GPoint.transpose();
        // (GᵀG)⁻¹Gᵀ is built once and reused for both axes, giving the coefficients with the least
        // squared error over the chosen rows.
        final Matrix tmp2 = tmp1.multiply(GPoint);
        final Matrix tmp3 = MatrixOperations.inverse(tmp2); // inverse
        final Matrix tmp4 = tmp3.multiply(tmp1); // pseudo-inverse

        final Matrix xParams = tmp4.multiply(GPointX);
        final double ax = xParams.get(0, 0);
        final double bx = xParams.get(1, 0);
        final double cx = xParams.get(2, 0);

        final Matrix yParams = tmp4.multiply(GPointY);
        final double ay = yParams.get(0, 0);
        final double by = yParams.get(1, 0);
        final double cy = yParams.get(2, 0);

        // E.g. ax=1.1, bx=0, cx=-5 turns raw (100, 40) into screen x 105.
        final double x = rawPoint.getX() * ax + rawPoint.getY() * bx + cx;
        final double y = rawPoint.getX() * ay + rawPoint.getY() * by + cy;

        return new CalibrationPoint(x, y);

    }
}
