// Stand-in for MPAndroidChart (ValueFormatter, com.github.PhilJay:MPAndroidChart), written for this project;
// it is not the real library.
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

/** Turns values into label texts. */
public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return new DecimalFormat("#.#").format(value);
    }
}
