/*
 * Wires the toolbar and bottom-bar buttons to a Listener in init, then only mirrors state the
 * caller pushes in. updateCount sets the count text, the select-all label and which actions are
 * enabled. isEnabled shows or hides both bars, and setOwnCamera hides delete. The selection itself
 * lives with the caller.
 */
package com.alnorel.android.screens.preview.timeline.selection

import android.app.Activity
import android.view.View
import com.alnorel.android.R
import com.alnorel.android.databinding.ViewCareVideoSelectionActionModeBottombarBinding
import com.alnorel.android.databinding.ViewCareVideoSelectionActionModeToolbarBinding

/**
 * Selection mode over timeline videos: a toolbar with the selected count, select-all and close,
 * and a bottom bar with download, share and delete. Both bars are shown only while enabled.
 */
abstract class VideoSelectionActionMode(
    private val activity: Activity,
    private val toolbarBinding: ViewCareVideoSelectionActionModeToolbarBinding,
    private val bottomBarBinding: ViewCareVideoSelectionActionModeBottombarBinding,
    private val listener: Listener
) {

    interface Listener {
        fun selectAll()
        fun deselectAll()
        fun download()
        fun share()
        fun delete()
        fun cancel()
    }

    /**
     * Derived from the last updateCount call; decides whether the select-all button asks to select
     * or to deselect.
     */
    private var allSelected = false

    /**
     * The setter runs only on assignment, not at construction, so the bars keep their layout
     * visibility until isEnabled is first set.
     */
    var isEnabled: Boolean = false
        set(value) {
            field = value
            val visibility = if (value) View.VISIBLE else View.GONE
            toolbarBinding.root.visibility = visibility
            bottomBarBinding.root.visibility = visibility
        }

    init {
        toolbarBinding.selectionCloseButton.setOnClickListener { listener.cancel() }
        toolbarBinding.selectionSelectAllButton.setOnClickListener {
            if (allSelected) listener.deselectAll() else listener.selectAll()
        }
        bottomBarBinding.selectionDownloadButton.setOnClickListener { listener.download() }
        bottomBarBinding.selectionShareButton.setOnClickListener { listener.share() }
        bottomBarBinding.selectionDeleteButton.setOnClickListener { listener.delete() }
        // Starts with nothing selected: actions disabled and the label set to select all.
        updateCount(0, 0)
    }

    fun updateCount(selectedCount: Int, totalCount: Int) {
        // Example: 5 of 5 gives true and the button calls deselectAll; 0 of 0 gives false, because
        // an empty list has nothing to deselect.
        allSelected = totalCount > 0 && selectedCount >= totalCount
        toolbarBinding.selectionCountText.text =
            activity.getString(R.string.timeline_selection_count, selectedCount)
        toolbarBinding.selectionSelectAllButton.setText(
            if (allSelected) R.string.timeline_selection_deselect_all else R.string.timeline_selection_select_all
        )
        val hasSelection = selectedCount > 0
        bottomBarBinding.selectionDownloadButton.isEnabled = hasSelection
        bottomBarBinding.selectionShareButton.isEnabled = hasSelection
        bottomBarBinding.selectionDeleteButton.isEnabled = hasSelection
    }

    // Only the owner of the camera may delete its videos.
    fun setOwnCamera(isOwnCamera: Boolean) {
        bottomBarBinding.selectionDeleteButton.visibility = if (isOwnCamera) View.VISIBLE else View.GONE
    }
}
