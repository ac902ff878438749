// Stand-in for MPAndroidChart (BarEntry, com.github.PhilJay:MPAndroidChart), written for this project;
// it is not the real library.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Range;

/** One bar. Only single-value bars are made here, so a bar is never stacked. */
public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }

    public boolean isStacked() {
        return false;
    }

    /** The ranges of a stacked bar's segments; null for a bar that is not stacked. */
    public Range[] getRanges() {
        return null;
    }

    public float getPositiveSum() {
        return Math.max(getY(), 0f);
    }

    public float getNegativeSum() {
        return Math.max(-getY(), 0f);
    }
}
