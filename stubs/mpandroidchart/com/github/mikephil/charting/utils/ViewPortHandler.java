// Stand-in for MPAndroidChart (ViewPortHandler, com.github.PhilJay:MPAndroidChart), written for this project;
// it is not the real library.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/** The chart's size and the content area the data is drawn in. */
public class ViewPortHandler {

    private final RectF contentRect = new RectF();
    private float chartWidth;
    private float chartHeight;

    public void setChartDimens(float width, float height) {
        chartWidth = width;
        chartHeight = height;
        contentRect.set(0, 0, width, height);
    }

    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        contentRect.set(offsetLeft, offsetTop, chartWidth - offsetRight, chartHeight - offsetBottom);
    }

    public float contentTop() { return contentRect.top; }
    public float contentLeft() { return contentRect.left; }
    public float contentRight() { return contentRect.right; }
    public float contentBottom() { return contentRect.bottom; }
    public float contentWidth() { return contentRect.width(); }
    public float contentHeight() { return contentRect.height(); }

    /** x is not left of the content area (1 px of slack for rounding). */
    public boolean isInBoundsLeft(float x) {
        return contentRect.left <= x + 1;
    }

    /** x is not right of the content area (1 px of slack for rounding). */
    public boolean isInBoundsRight(float x) {
        return contentRect.right >= (int) (x * 100f) / 100f - 1;
    }
}
