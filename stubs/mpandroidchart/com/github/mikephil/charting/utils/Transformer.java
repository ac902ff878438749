// Stand-in for MPAndroidChart (Transformer, com.github.PhilJay:MPAndroidChart), written for this project;
// it is not the real library.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;

/** Maps values to pixels in the content area. */
public class Transformer {

    private final ViewPortHandler viewPortHandler;
    private final Matrix matrix = new Matrix();

    public Transformer(ViewPortHandler viewPortHandler) {
        this.viewPortHandler = viewPortHandler;
    }

    /** x from xChartMin over deltaX, y from yChartMin over deltaY fill the content area. */
    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        float scaleX = deltaX == 0 ? 1 : viewPortHandler.contentWidth() / deltaX;
        float scaleY = deltaY == 0 ? 1 : viewPortHandler.contentHeight() / deltaY;
        matrix.reset();
        matrix.postTranslate(-xChartMin, -yChartMin);
        matrix.postScale(scaleX, -scaleY);
        matrix.postTranslate(viewPortHandler.contentLeft(), viewPortHandler.contentBottom());
    }

    /** With inverted, y grows downwards from the top of the content area. */
    public void prepareMatrixOffset(boolean inverted) {
        if (inverted) {
            matrix.postScale(1, -1, 0, (viewPortHandler.contentTop() + viewPortHandler.contentBottom()) / 2f);
        }
    }

    public void rectValueToPixel(RectF r) {
        matrix.mapRect(r);
    }

    public void pointValuesToPixel(float[] pts) {
        matrix.mapPoints(pts);
    }
}
