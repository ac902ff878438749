/*
 * Holds the sticky header view and changes it only through translationY and alpha, as directed by
 * StickyHeaderItemDecorator.
 */
package com.alnorel.android.screens.preview.timeline.stickyadapter.stickyheader

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal open class StickyHeaderViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    private var restingTranslationY: Float = 0f

    fun getContentBottom(): Int {
        return itemView.bottom
    }

    fun translateHeader(translationY: Float) {
        itemView.translationY = translationY
    }

    fun hideHeader() {
        itemView.translationY = -itemView.height.toFloat()
    }

    fun resetHeader() {
        itemView.translationY = restingTranslationY
        itemView.alpha = 1f
    }

    /**
     * Progress 0 puts the header one full height above its slot and transparent; 50 shows half at
     * alpha 0.5; 100 gives translation 0 and full alpha, as resetHeader does.
     */
    fun setTransitionProgress(transitionPercentage: Float) {
        val totalTranslation = itemView.height * transitionPercentage / 100
        itemView.translationY = totalTranslation - itemView.height.toFloat()
        itemView.alpha = transitionPercentage / 100
    }
}
