/*
 * Maps a touch point to selection details for the androidx selection library, keyed by the video
 * holder's videoId.
 */
package com.alnorel.android.screens.preview.timeline.selection

import android.view.MotionEvent
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView
import com.alnorel.android.screens.preview.timeline.stickyadapter.video.VideoItemViewHolder

class VideoItemDetailsLookup(
    private val recyclerView: RecyclerView,
) : ItemDetailsLookup<Long>() {

    override fun getItemDetails(event: MotionEvent): ItemDetails<Long>? {
        // Returns null when no child is under the touch or its holder is not a video, so headers
        // and other rows are never selectable.
        return (recyclerView.findChildViewUnder(event.x, event.y))
            ?.let { recyclerView.getChildViewHolder(it) }
            ?.let { it as? VideoItemViewHolder }
            ?.let { VideoItemDetails(it.bindingAdapterPosition, it.videoId) }
    }

    private class VideoItemDetails(
        private val position: Int,
        private val selectionKey: Long?,
    ) : ItemDetails<Long>() {
        override fun getSelectionKey(): Long? = selectionKey
        override fun getPosition(): Int = position
    }
}
