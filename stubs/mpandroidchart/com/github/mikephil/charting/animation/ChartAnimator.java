// Stand-in for MPAndroidChart (ChartAnimator, com.github.PhilJay:MPAndroidChart), written for this project;
// it is not the real library.
package com.github.mikephil.charting.animation;

/** Animation phases; charts here are not animated, so both stay 1 (fully drawn). */
public class ChartAnimator {

    public float getPhaseX() {
        return 1f;
    }

    public float getPhaseY() {
        return 1f;
    }
}
