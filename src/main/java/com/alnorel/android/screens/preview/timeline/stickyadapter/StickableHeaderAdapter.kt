/*
 * Feeds the timeline list from a diffed list of TimelineItemUiModel items and implements
 * StickableHeader so sticky header drawing can query and bind it. Each item kind maps to a view
 * type, a holder and a bind branch; clicks and date picks go to the AdapterEventListener, checks
 * go to the SelectionModeHandler. coveredHeaderPosition tracks at most one in-list header whose
 * content is hidden while covered.
 */
package com.alnorel.android.screens.preview.timeline.stickyadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.alnorel.android.R
import com.alnorel.android.databinding.ItemTimelineDailyDiaryUpsellBinding
import com.alnorel.android.databinding.ItemTimelineHeaderBinding
import com.alnorel.android.databinding.ItemTimelineTopNavigationBinding
import com.alnorel.android.screens.preview.timeline.TimelineItemUiModel
import com.alnorel.android.screens.preview.timeline.date.DateFormatter
import com.alnorel.android.screens.preview.timeline.stickyadapter.header.HeaderViewHolder
import com.alnorel.android.screens.preview.timeline.stickyadapter.topnavigation.TopNavigationViewHolder
import com.alnorel.android.screens.preview.timeline.stickyadapter.video.VideoItemViewHolder

/**
 * View type ids returned by getItemViewType and matched in onCreateViewHolder; the two must stay
 * in step or creation throws.
 */
private const val ITEM_VIEW_TYPE_TOP_NAVIGATION = 101
private const val ITEM_VIEW_TYPE_HEADER = 102
private const val ITEM_VIEW_TYPE_VIDEO = 103
private const val ITEM_VIEW_TYPE_UPSELL = 104

class StickableHeaderAdapter(
    private val dateFormatter: DateFormatter,
    private val eventListener: AdapterEventListener,
    private val selectionHandler: SelectionModeHandler
) : ListAdapter<TimelineItemUiModel, RecyclerView.ViewHolder>(DiffCallback), StickableHeader {

    /**
     * Position of the header last reported as covered, or NO_POSITION; onBindViewHolder hides the
     * content of the header at this position only.
     */
    private var coveredHeaderPosition: Int = RecyclerView.NO_POSITION
    /**
     * Passed as animatedPreviewsEnabled when a video holder is created, so holders created earlier
     * keep the value they were built with.
     */
    private var selectionActive: Boolean = false

    /**
     * Sets whether newly created video items are checkable and refreshes all items on change.
     */
    fun setSelectionActive(value: Boolean) {
        val hasChanged = value != selectionActive
        if (hasChanged) {
            selectionActive = value
            refreshAllItems()
        }
    }

    /**
     * Refreshes all adapter items to accommodate any new changes.
     */
    fun refreshAllItems() {
        // Rebinds every position from 0 to itemCount without diffing; with an empty list the range
        // is empty and nothing is rebound.
        notifyItemRangeChanged(0, itemCount)
    }

    override fun isTopNavigation(itemPosition: Int): Boolean {
        return currentList[itemPosition] is TimelineItemUiModel.TopNavigation
    }

    override fun isHeader(itemPosition: Int): Boolean {
        return currentList[itemPosition] is TimelineItemUiModel.Header
    }

    /**
     * Always binds with content shown, since this is the sticky copy; holders that are not
     * HeaderViewHolder are left untouched.
     */
    override fun bindHeader(holder: RecyclerView.ViewHolder, headerPosition: Int) {
        (holder as? HeaderViewHolder)?.let {
            it.bind(currentList[headerPosition], shouldHideItemContent = false)
        }
    }

    override fun onHeaderCovered(coveredHeaderItemPosition: Int) {
        if (coveredHeaderPosition == coveredHeaderItemPosition) return

        // Only Header items are stored and rebound hidden; any other position leaves
        // coveredHeaderPosition unchanged.
        if (currentList[coveredHeaderItemPosition] is TimelineItemUiModel.Header) {
            coveredHeaderPosition = coveredHeaderItemPosition
            notifyItemChanged(coveredHeaderItemPosition)
        }
    }

    override fun onHeaderUncovered(uncoveredHeaderItemPosition: Int) {
        if (coveredHeaderPosition == uncoveredHeaderItemPosition) {
            // The position is copied before clearing so the rebind targets the old header while
            // onBindViewHolder, now seeing NO_POSITION, shows its content again.
            val headerPositionToReset = coveredHeaderPosition
            coveredHeaderPosition = RecyclerView.NO_POSITION
            notifyItemChanged(headerPositionToReset)
        }
    }

    override fun getItemCount(): Int = currentList.size

    /**
     * The when has no else branch, so it must name every item kind; a new kind needs a type here
     * and in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (currentList[position]) {
            is TimelineItemUiModel.TopNavigation -> ITEM_VIEW_TYPE_TOP_NAVIGATION
            is TimelineItemUiModel.Header -> ITEM_VIEW_TYPE_HEADER
            is TimelineItemUiModel.Video -> ITEM_VIEW_TYPE_VIDEO
            is TimelineItemUiModel.DailyDiaryUpsell -> ITEM_VIEW_TYPE_UPSELL
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        val item = currentList[position]
        // Pairs that match no branch are left unbound, including DailyDiaryUpsellViewHolder.
        when {
            holder is HeaderViewHolder && item is TimelineItemUiModel.Header -> holder.bind(item, shouldHideItemContent = position == coveredHeaderPosition)
            holder is VideoItemViewHolder && item is TimelineItemUiModel.Video -> {
                val isSelectionModeEnabled = selectionHandler.isSelectionModeEnabled()
                // isSelected is false whenever selection mode is off, even if the tracker still
                // holds this id.
                val isSelected = selectionHandler.isSelected(item)
                holder.bindItem(item, isSelectionModeEnabled, isSelected)
            }

            holder is TopNavigationViewHolder && item is TimelineItemUiModel.TopNavigation -> holder.bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each branch wires the holder's callbacks to eventListener or selectionHandler; an id
        // outside the four constants throws IllegalArgumentException.
        return when (viewType) {
            ITEM_VIEW_TYPE_TOP_NAVIGATION -> {
                val binding =
                    ItemTimelineTopNavigationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TopNavigationViewHolder(binding, eventListener)
            }

            ITEM_VIEW_TYPE_HEADER -> {
                val binding = ItemTimelineHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                HeaderViewHolder(binding, dateFormatter) { date ->
                    eventListener.onDateSelected(date)
                }
            }
            ITEM_VIEW_TYPE_VIDEO -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_timeline_video, parent, false)
                VideoItemViewHolder(
                    view = view,
                    dateFormatter = dateFormatter,
                    onItemClickListener = {
                        eventListener.onItemClicked(it)
                    },
                    onMoreClickListener = {
                        eventListener.onVideoClick(it)
                    },
                    onItemCheckListener = {
                        selectionHandler.selectItem(it)
                    },
                    onDateChipClickListener = { date ->
                        eventListener.onDateSelected(date)
                    },
                    animatedPreviewsEnabled = selectionActive
                )
            }

            ITEM_VIEW_TYPE_UPSELL -> DailyDiaryUpsellViewHolder(
                binding = ItemTimelineDailyDiaryUpsellBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                onCtaClickListener = {
                    eventListener.onItemClicked(it)
                }
            )
            else -> throw IllegalArgumentException("Unknown item view type requested, viewType=$viewType")
        }
    }

    // searches for the supporting header position on demand instead of storing header positions
    override fun findHeaderPosition(itemPosition: Int): Int {
        // Top navigation, headers and upsell items are their own header; only videos search
        // upward.
        val item = currentList[itemPosition]
        return when (item) {
            is TimelineItemUiModel.TopNavigation, is TimelineItemUiModel.Header, is TimelineItemUiModel.DailyDiaryUpsell -> itemPosition
            is TimelineItemUiModel.Video -> findStickyHeaderPosition(itemPosition)
        }
    }

    /**
     * Walks from itemPosition down to 0 and returns the first Header, TopNavigation or Video with
     * a date chip, the item itself included. Example: for [TopNavigation, Header, Video, Video
     * with chip, Video], position 4 gives 3 and position 2 gives 1. A negative position or no
     * match gives NO_POSITION.
     */
    private fun findStickyHeaderPosition(itemPosition: Int): Int {
        if (itemPosition < 0) return RecyclerView.NO_POSITION
        for (i in itemPosition downTo 0) {
            val item = currentList[i]
            if (item is TimelineItemUiModel.Header ||
                item is TimelineItemUiModel.TopNavigation ||
                (item is TimelineItemUiModel.Video && item.shouldShowDateChip)
            ) {
                return i
            }
        }
        return RecyclerView.NO_POSITION
    }

    override fun isStickyVideo(itemPosition: Int): Boolean {
        val item = currentList[itemPosition]
        return item is TimelineItemUiModel.Video && item.shouldShowDateChip
    }

    /**
     * Matches by equality and returns the first index, or null when absent; the scan is linear in
     * list size.
     */
    fun getPositionOf(item: TimelineItemUiModel): Int? {
        currentList.forEachIndexed { itemPosition, current ->
            if (current == item)
                return itemPosition
        }
        return null
    }

    /**
     * Creates a view holder of the 'Header' view type.
     */
    fun createHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = createViewHolder(parent, ITEM_VIEW_TYPE_HEADER)
}
