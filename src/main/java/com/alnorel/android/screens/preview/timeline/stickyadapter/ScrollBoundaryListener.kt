/*
 * Signals that scrolling reached the list's top or bottom boundary.
 */
package com.alnorel.android.screens.preview.timeline.stickyadapter

interface ScrollBoundaryListener {

    fun onTopBoundaryReached()
    fun onBottomBoundaryReached()
}
