/*
 * Keeps a list's scroll place across content changes by remembering an item instead of an index.
 * saveScrollPosition records the first Video at or after the first visible row and that row's top
 * offset. restoreScrollPosition finds the same video again in the adapter's current list and
 * scrolls so it sits at the saved offset. Restore does nothing until a save has stored a video and
 * an offset.
 */
package com.alnorel.android.screens.preview.timeline

import androidx.recyclerview.widget.LinearLayoutManager
import com.alnorel.android.screens.preview.timeline.stickyadapter.StickableHeaderAdapter

class FirstVisibleVideoScrollState(
    private val layoutManager: LinearLayoutManager,
    private val recyclerViewAdapter: StickableHeaderAdapter,
) {
    private var savedVideo: TimelineItemUiModel.Video? = null
    private var savedOffset: Int? = null

    fun saveScrollPosition() {
        // When no video follows, the helper gives -1, getOrNull(-1) yields null and savedVideo is
        // cleared, so a later restore returns early.
        val videoPos = findFirstVideoPosition(layoutManager.findFirstVisibleItemPosition()) ?: return

        savedVideo = recyclerViewAdapter.currentList.getOrNull(videoPos) as? TimelineItemUiModel.Video
        val videoView = layoutManager.findViewByPosition(videoPos)

        savedOffset = videoView?.top
    }

    fun restoreScrollPosition() {
        val video = savedVideo ?: return
        // The position is looked up from the saved item, so rows added above it still land on the
        // same video.
        val position = recyclerViewAdapter.getPositionOf(video) ?: return
        val offset = savedOffset ?: return

        layoutManager.scrollToPositionWithOffset(position, offset)
    }

    // Returns -1 when no video follows the first visible item
    private fun findFirstVideoPosition(firstVisibleItemPosition: Int): Int? {
        val startIndex = firstVisibleItemPosition.takeIf { it >= 0 } ?: return null
        val list = recyclerViewAdapter.currentList
        val subList = list.drop(startIndex)
        val relativeIndex = subList.indexOfFirst { it is TimelineItemUiModel.Video }
        return if (relativeIndex == -1) relativeIndex else startIndex + relativeIndex
    }

}
