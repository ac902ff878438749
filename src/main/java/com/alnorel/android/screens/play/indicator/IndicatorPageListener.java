/*
 * Empty interface with no methods, which IndicatorView implements.
 */
package com.alnorel.android.screens.play.indicator;

interface IndicatorPageListener {

}
