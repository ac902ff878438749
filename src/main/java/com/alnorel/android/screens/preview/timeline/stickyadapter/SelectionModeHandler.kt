/*
 * Holds the timeline's selection-mode flag and selection tracker and feeds them to the adapter at
 * bind time. Switching the mode rebinds every item only when the flag actually changes, so
 * setAdapter must come first for that refresh to happen. Both the adapter and the tracker are
 * optional; until they are set, refreshes and selectItem do nothing.
 */
package com.alnorel.android.screens.preview.timeline.stickyadapter

import androidx.recyclerview.selection.SelectionTracker
import com.alnorel.android.screens.preview.timeline.TimelineItemUiModel

class SelectionModeHandler {

    private var adapter: StickableHeaderAdapter? = null
    private var selectionModeEnabled: Boolean = false
    private var selectionTracker: SelectionTracker<Long>? = null

    private fun updateSelectionMode(isEnabled: Boolean) {
        val hasChanged = selectionModeEnabled != isEnabled

        selectionModeEnabled = isEnabled

        if (hasChanged) {
            adapter?.refreshAllItems()
        }
    }

    fun setAdapter(adapter: StickableHeaderAdapter) {
        this.adapter = adapter
    }

    fun disableSelectionMode() {
        updateSelectionMode(isEnabled = false)
    }

    fun enableSelectionMode() {
        updateSelectionMode(isEnabled = true)
    }

    fun isSelectionModeEnabled() = selectionModeEnabled

    fun isSelected(item: TimelineItemUiModel.Video) = selectionModeEnabled && (selectionTracker?.isSelected(item.id) == true)

    fun selectItem(itemKey: Long) {
        selectionTracker?.select(itemKey)
    }

    fun setSelectionTracker(selectionTracker: SelectionTracker<Long>?) {
        this.selectionTracker = selectionTracker
    }
}
