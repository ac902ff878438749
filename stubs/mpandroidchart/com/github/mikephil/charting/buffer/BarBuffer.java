// Stand-in for MPAndroidChart (BarBuffer, com.github.PhilJay:MPAndroidChart), written for this project;
// it is not the real library.
package com.github.mikephil.charting.buffer;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/** Bar corners in value space: left, top, right, bottom for each bar. */
public class BarBuffer {

    public final float[] buffer;
    private int index;
    private float phaseX = 1f;
    private float phaseY = 1f;
    private float barWidth = 1f;
    private boolean inverted;

    public BarBuffer(int size, int dataSetCount, boolean containsStacks) {
        buffer = new float[size];
    }

    public void setPhases(float phaseX, float phaseY) {
        this.phaseX = phaseX;
        this.phaseY = phaseY;
    }

    public void setDataSet(int index) {
    }

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    public int size() {
        return buffer.length;
    }

    /**
     * Each entry yields one rectangle from its y alone, so stacked entries are not split into
     * segments as MPAndroidChart's BarBuffer does.
     */
    public void feed(IBarDataSet data) {
        index = 0;
        int count = (int) Math.ceil(data.getEntryCount() * phaseX);
        for (int i = 0; i < count && index + 3 < buffer.length; i++) {
            BarEntry e = data.getEntryForIndex(i);
            float y = e.getY();
            float top = y >= 0 ? y : 0;
            float bottom = y <= 0 ? y : 0;
            if (inverted) {
                top = y <= 0 ? y : 0;
                bottom = y >= 0 ? y : 0;
            }
            buffer[index++] = e.getX() - barWidth / 2f;
            buffer[index++] = top * phaseY;
            buffer[index++] = e.getX() + barWidth / 2f;
            buffer[index++] = bottom * phaseY;
        }
    }
}
