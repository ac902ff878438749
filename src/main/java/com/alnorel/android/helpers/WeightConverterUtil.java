/*
 * Converts whole pounds and grams with a 453.59238 factor, rounding up for grams and truncating
 * toward zero for pounds, so 1 lb gives 454 g and 1000 g gives 2 lb.
 */
package com.alnorel.android.helpers;

public class WeightConverterUtil {
    public static int poundsToGrams(int pounds) {
        return (int) Math.ceil(
                pounds * 453.59238F
        );
    }

    public static int gramsToPounds(int grams) {
        return (int) (grams / 453.59238F);
    }
}
