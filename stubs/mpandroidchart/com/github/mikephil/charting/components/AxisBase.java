// Stand-in for MPAndroidChart (AxisBase, com.github.PhilJay:MPAndroidChart), written for this project;
// it is not the real library.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.ValueFormatter;

/** An axis: its range, labels, grid and line. */
public abstract class AxisBase extends ComponentBase {

    protected float mAxisMinimum;
    protected float mAxisMaximum;
    protected boolean mCustomAxisMin;
    protected boolean mCustomAxisMax;
    protected float mGranularity = 1f;
    protected int mGridColor = Color.GRAY;
    protected float mGridLineWidth = 1f;
    protected float[] mGridDash;
    protected boolean mDrawGridLines = true;
    protected boolean mDrawGridLinesBehindData = true;
    protected boolean mDrawAxisLine = true;
    protected int mLabelCount = 6;
    protected boolean mForceLabels;
    protected ValueFormatter mAxisValueFormatter;

    public void setAxisMinimum(float min) { mAxisMinimum = min; mCustomAxisMin = true; }
    public void setAxisMaximum(float max) { mAxisMaximum = max; mCustomAxisMax = true; }
    public float getAxisMinimum() { return mAxisMinimum; }
    public float getAxisMaximum() { return mAxisMaximum; }
    public boolean isAxisMinCustom() { return mCustomAxisMin; }
    public boolean isAxisMaxCustom() { return mCustomAxisMax; }
    public void setGranularity(float granularity) { mGranularity = granularity; }
    public void setGridColor(int color) { mGridColor = color; }
    public int getGridColor() { return mGridColor; }
    /** Width in dp. */
    public void setGridLineWidth(float width) { mGridLineWidth = width; }
    /**
     * The getter returns dp here, because setGridLineWidth keeps the width as given, unlike
     * MPAndroidChart, which converts it to pixels when it is set.
     */
    public float getGridLineWidth() { return mGridLineWidth; }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        mGridDash = new float[]{lineLength, spaceLength, phase};
    }

    /** Null for solid grid lines. */
    public DashPathEffect getGridDashPathEffect() {
        return mGridDash == null ? null : new DashPathEffect(new float[]{mGridDash[0], mGridDash[1]}, mGridDash[2]);
    }

    public void setDrawGridLines(boolean enabled) { mDrawGridLines = enabled; }
    public boolean isDrawGridLinesEnabled() { return mDrawGridLines; }
    public void setDrawGridLinesBehindData(boolean enabled) { mDrawGridLinesBehindData = enabled; }
    public boolean isDrawGridLinesBehindDataEnabled() { return mDrawGridLinesBehindData; }
    public void setDrawAxisLine(boolean enabled) { mDrawAxisLine = enabled; }
    public boolean isDrawAxisLineEnabled() { return mDrawAxisLine; }

    /** With force, exactly count labels are drawn, evenly from the minimum to the maximum. */
    public void setLabelCount(int count, boolean force) {
        mLabelCount = Math.max(2, Math.min(count, 25));
        mForceLabels = force;
    }

    public int getLabelCount() { return mLabelCount; }

    public void setValueFormatter(ValueFormatter formatter) { mAxisValueFormatter = formatter; }

    /**
     * With no formatter set, this stub makes one that shows at most one decimal, unlike
     * MPAndroidChart, whose default axis formatter follows the decimals computed for the axis.
     */
    public ValueFormatter getValueFormatter() {
        if (mAxisValueFormatter == null) mAxisValueFormatter = new ValueFormatter() { };
        return mAxisValueFormatter;
    }
}
