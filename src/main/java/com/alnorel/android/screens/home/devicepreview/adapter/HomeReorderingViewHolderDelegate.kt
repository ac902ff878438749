/*
 * Gives a home tile its reordering look. setReordering shows or hides the overlay and, when
 * switched off, restores translation and elevation, while reset shifts and raises the tile to the
 * reordering dimensions. setReordering(true) moves nothing by itself.
 */
package com.alnorel.android.screens.home.devicepreview.adapter

import android.view.View
import com.symetec.PlottLogger
import com.alnorel.android.R
import com.alnorel.android.libstyle.ext.setVisibleOrGone

private const val TAG = "HomeReorderingViewHolderDelegate"

class HomeReorderingViewHolderDelegate(
    private val itemView: View,
    private val reorderingOverlayView: View,
) : HomeReorderingViewHolder {

    private val reorderingTranslationX = itemView.context.resources.getDimension(R.dimen.home_tiles_translation_x_reordering)
    private val reorderingElevation = itemView.context.resources.getDimension(R.dimen.home_tiles_elevation_reordering)
    /**
     * Read at construction, before reset() raises the tile, so this is the elevation put back
     * later.
     */
    private val defaultElevation = itemView.elevation

    override fun setReordering(isReordering: Boolean) {
        PlottLogger.instance.debugLazy(TAG) { "onReorderingChanged(): isReordering=$isReordering" }

        reorderingOverlayView.setVisibleOrGone(isReordering)

        // Translation and the elevation set by reset() are both undone here.
        if (!isReordering) {
            itemView.translationX = 0f
            itemView.elevation = defaultElevation
        }
    }

    override fun reset() {
        PlottLogger.instance.debugLazy(TAG) { "onReorderingChildDraw()" }

        // Each value is written only when it differs, so repeated reset() calls change nothing.
        if (itemView.translationX != reorderingTranslationX) {
            itemView.translationX = reorderingTranslationX
        }

        if (itemView.elevation != reorderingElevation) {
            itemView.elevation = reorderingElevation
        }
    }

}
