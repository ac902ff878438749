// Stand-in for MPAndroidChart (BarDataSet, com.github.PhilJay:MPAndroidChart), written for this project;
// it is not the real library.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.model.GradientColor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BarDataSet implements IBarDataSet {

    private final List<BarEntry> entries;
    private final String label;
    private List<Integer> colors = new ArrayList<>(Collections.singletonList(Color.rgb(140, 234, 255)));
    private boolean highlightEnabled = true;
    private int highLightColor = Color.rgb(255, 187, 115);
    private boolean drawValues = true;
    private float valueTextSize = 17f;

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }

    public void setHighLightColor(int color) {
        highLightColor = color;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    /** Size in dp. */
    public void setValueTextSize(float size) {
        // Kept in dp, unlike MPAndroidChart, which converts the size to pixels here, so this
        // stub's renderer converts it when drawing.
        valueTextSize = size;
    }

    @Override public int getEntryCount() { return entries.size(); }
    @Override public BarEntry getEntryForIndex(int index) { return entries.get(index); }

    @Override
    public BarEntry getEntryForXValue(float xValue, float closestToY) {
        // A linear scan for the nearest x that ignores closestToY, unlike MPAndroidChart, which
        // uses a binary search and uses closestToY to choose among entries with the same x.
        BarEntry closest = null;
        for (BarEntry entry : entries) {
            if (closest == null || Math.abs(entry.getX() - xValue) < Math.abs(closest.getX() - xValue)) closest = entry;
        }
        return closest;
    }

    @Override public boolean isHighlightEnabled() { return highlightEnabled; }
    @Override public int getHighLightColor() { return highLightColor; }
    /**
     * Always 120, which is the library's default; MPAndroidChart lets callers change this value.
     */
    @Override public int getHighLightAlpha() { return 120; }
    @Override public YAxis.AxisDependency getAxisDependency() { return YAxis.AxisDependency.LEFT; }
    @Override public int getBarBorderColor() { return Color.BLACK; }
    @Override public float getBarBorderWidth() { return 0f; }
    @Override public int getBarShadowColor() { return Color.rgb(215, 215, 215); }
    @Override public List<Integer> getColors() { return colors; }
    @Override public int getColor() { return colors.get(0); }
    @Override public int getColor(int index) { return colors.get(index % colors.size()); }
    @Override public GradientColor getGradientColor() { return null; }
    @Override public List<GradientColor> getGradientColors() { return null; }
    @Override public GradientColor getGradientColor(int index) { return null; }
    @Override public boolean isDrawValuesEnabled() { return drawValues; }
    @Override public float getValueTextSize() { return valueTextSize; }

    @Override
    public String toString() {
        return "BarDataSet, label: " + label + ", entries: " + entries.size();
    }
}
