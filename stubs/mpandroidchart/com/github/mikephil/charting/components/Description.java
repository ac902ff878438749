// Stand-in for MPAndroidChart (Description, com.github.PhilJay:MPAndroidChart), written for this project;
// it is not the real library.
package com.github.mikephil.charting.components;

/** The chart's description text (this stand-in does not draw one). */
public class Description extends ComponentBase {
}
