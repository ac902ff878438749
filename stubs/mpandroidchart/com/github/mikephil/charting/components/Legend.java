// Stand-in for MPAndroidChart (Legend, com.github.PhilJay:MPAndroidChart), written for this project;
// it is not the real library.
package com.github.mikephil.charting.components;

/** The chart's legend (this stand-in does not draw one). */
public class Legend extends ComponentBase {
}
