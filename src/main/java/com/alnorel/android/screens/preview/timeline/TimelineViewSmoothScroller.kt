/*
 * Smooth scroller that snaps target items to the top and gives each scroll step one fixed
 * duration.
 */
package com.alnorel.android.screens.preview.timeline

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

internal class TimelineViewSmoothScroller(
    context: Context
) : LinearSmoothScroller(context) {

    private companion object {
        const val MILLISECONDS_PER_INCH = 100f
    }

    /**
     * dx is ignored, so every call returns 100 ms whatever the distance.
     */
    override fun calculateTimeForScrolling(dx: Int): Int = MILLISECONDS_PER_INCH.toInt()

    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }
}
