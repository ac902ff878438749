/*
 * Converts dp to px by scaling with densityDpi / 160; e.g. 10 dp at 480 dpi gives 30 px.
 */
package com.alnorel.android.play.helpers;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayPointsConverter {

    public static float dpToPx(float dp, Context context) {
        final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        final float px = dp * ((float) displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);

        return px;
    }
}
