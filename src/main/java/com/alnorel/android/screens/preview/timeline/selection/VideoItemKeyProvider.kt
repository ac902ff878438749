/*
 * Translates between adapter positions and video id keys for the androidx selection library,
 * reading the adapter's current list on each call.
 */
package com.alnorel.android.screens.preview.timeline.selection

import androidx.recyclerview.selection.ItemKeyProvider
import com.alnorel.android.screens.preview.timeline.TimelineItemUiModel
import com.alnorel.android.screens.preview.timeline.stickyadapter.StickableHeaderAdapter

class VideoItemKeyProvider(
    private val adapter: StickableHeaderAdapter,
) : ItemKeyProvider<Long>(ItemKeyProvider.SCOPE_MAPPED) {

    override fun getKey(position: Int): Long? {
        val item = adapter.currentList[position]
        // Non-video items give a null key, so they cannot be selected.
        return (item as? TimelineItemUiModel.Video)?.id
    }

    fun getPositionForKey(key: Long): Int {
        // Gives -1 when no video has this id.
        val position = adapter.currentList.indexOfFirst {
            it is TimelineItemUiModel.Video && it.id == key
        }
        return position
    }

    override fun getPosition(key: Long): Int {
        return getPositionForKey(key)
    }
}
