/*
 * Hosts the timeline list: a RecyclerView backed by a sticky-header adapter, with a sticky date
 * header, a floating bottom button and a top-navigation notifier drawn as item decorations.
 * Adapter, header-visibility and button events are forwarded to the one ViewEventListener set by
 * the owner. New lists go through submitItems, which saves the scroll position, swaps the list,
 * restores the position and re-enables the sticky header on a later main-loop message. Vertical
 * scrolling checks whichever end of the list it moves toward, so the owner can load more items.
 */
package com.alnorel.android.screens.preview.timeline

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import dev.chrisbanes.insetter.Insetter
import com.alnorel.android.R
import com.alnorel.android.helpers.setVisibleOrHidden
import com.alnorel.android.screens.preview.timeline.date.DateFormatter
import com.alnorel.android.screens.preview.timeline.stickyadapter.AdapterEventListener
import com.alnorel.android.screens.preview.timeline.stickyadapter.FloatingBottomButtonDecorator
import com.alnorel.android.screens.preview.timeline.stickyadapter.SelectionModeHandler
import com.alnorel.android.screens.preview.timeline.stickyadapter.StickableHeaderAdapter
import com.alnorel.android.screens.preview.timeline.stickyadapter.stickyheader.StickyHeaderItemDecorator
import com.alnorel.android.screens.preview.timeline.stickyadapter.stickyheader.StickyHeaderViewHolder
import com.alnorel.android.screens.preview.timeline.stickyadapter.topnavigation.TopNavigationHeaderVisibilityListener
import com.alnorel.android.screens.preview.timeline.stickyadapter.topnavigation.TopNavigationNotifierItemDecorator
import java.time.LocalDate

@StabilityInferred(parameters = 0)
class TimelineView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null
) : ConstraintLayout(context, attr) {

    /**
     * While null, every forwarded event is dropped.
     */
    var onViewEventListener: ViewEventListener? = null

    private val selectionModeHandler = SelectionModeHandler()
    private val mainHandler = Handler(Looper.getMainLooper())
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val isScrollingDown = dy > 0
            val isScrollingUp = dy < 0

            // A zero dy, as in a layout-only callback, checks neither end.
            when {
                isScrollingDown -> checkBottomBoundary()
                isScrollingUp -> checkTopBoundary()
            }
        }
    }
    /**
     * Bridges adapter callbacks to onViewEventListener; the boundary checks below also call it
     * directly.
     */
    private val adapterEventListener = object : AdapterEventListener {
        override fun onItemClicked(item: TimelineItemUiModel) {
            onViewEventListener?.onItemClicked(item)
        }

        override fun onTopBoundaryReached() {
            onViewEventListener?.onTopBoundaryReached()
        }

        override fun onFilterClicked() {
            onViewEventListener?.onFilterClicked()
        }

        override fun onAlexaClicked() {
            onViewEventListener?.onAlexaClicked()
        }

        override fun onDateSelected(clickedDate: LocalDate) {
            onViewEventListener?.onDateSelected(clickedDate)
        }

        override fun onVideoClick(video: TimelineItemUiModel.Video) {
            onViewEventListener?.onVideoClick(video)
        }

        override fun onBottomBoundaryReached() {
            onViewEventListener?.onBottomBoundaryReached()
        }
    }

    private val topNavigationListener = object : TopNavigationHeaderVisibilityListener {
        override fun onHeaderHidden() {
            onViewEventListener?.onHeaderHidden()
        }

        override fun onHeaderShown() {
            onViewEventListener?.onHeaderShown()
        }
    }

    private val smoothScroller: RecyclerView.SmoothScroller = TimelineViewSmoothScroller(context)
    private val headerAdapter = StickableHeaderAdapter(DateFormatter(context), adapterEventListener, selectionModeHandler)
    private val headerDecorator: StickyHeaderItemDecorator
    private val floatingButtonDecorator: FloatingBottomButtonDecorator
    var recyclerView: RecyclerView
    private val visibleVideoScrollState: FirstVisibleVideoScrollState

    val recyclerViewAdapter: StickableHeaderAdapter
        get() = headerAdapter

    /**
     * The layout must be inflated before recyclerView is looked up, and recyclerView must be set
     * before getLayoutManager runs for the scroll state.
     */
    init {
        inflate(context, R.layout.timeline_view, this)
        selectionModeHandler.setAdapter(headerAdapter)

        headerDecorator = createStickyHeader()
        floatingButtonDecorator = createFloatingButton()

        recyclerView = rootView.findViewById<RecyclerView>(R.id.recyclerView).apply {
            setHasFixedSize(false)
            itemAnimator?.let {
                // Skips the change animation so updated rows redraw at once.
                it.changeDuration = 0L
            }
            adapter = headerAdapter
            addItemDecoration(headerDecorator)
            addItemDecoration(floatingButtonDecorator)
            addItemDecoration(TopNavigationNotifierItemDecorator(headerAdapter, topNavigationListener))
            addOnScrollListener(scrollListener)
        }

        visibleVideoScrollState = FirstVisibleVideoScrollState(
            getLayoutManager(),
            headerAdapter
        )
    }

    /**
     * Pads the button's bottom by the navigation bar inset so it sits above the system bar.
     */
    private fun applyBottomInsets(bottomButtonView: View) {
        Insetter
            .builder()
            .paddingBottom(WindowInsetsCompat.Type.navigationBars())
            .applyToView(bottomButtonView)
    }

    fun getAllVideos(): List<TimelineItemUiModel.Video> {
        return headerAdapter
            .currentList
            .filterVideos()
    }

    /**
     * Unchecked cast: the RecyclerView must use a LinearLayoutManager or this throws.
     */
    private fun getLayoutManager(): LinearLayoutManager = recyclerView.layoutManager as LinearLayoutManager

    // Fires when the last item of the list is visible
    private fun checkBottomBoundary() {
        val layoutManager = getLayoutManager()
        val totalItems = layoutManager.itemCount
        val childCount = layoutManager.childCount
        val firstItem = layoutManager.findFirstVisibleItemPosition()
        // One past the last attached child; e.g. first visible 15 with 5 children in a 20-item
        // list gives 20 >= 20, so the bottom counts as reached. An empty list gives -1 + 0 >= 0
        // and also fires.
        val value = firstItem + childCount

        if (value >= totalItems) {
            adapterEventListener.onBottomBoundaryReached()
        }
    }

    // Fires when the first item of the list is visible
    private fun checkTopBoundary() {
        val child = recyclerView.getChildAt(0)
        val position = recyclerView.getChildAdapterPosition(child)
        // Position 0 counts as reached even when that row is only partly on screen.
        val isTopBottomReached = position == 0
        if (isTopBottomReached) {
            adapterEventListener.onTopBoundaryReached()
        }
    }

    fun pauseSelection() {
        selectionModeHandler.disableSelectionMode()
    }

    fun resumeSelection() {
        selectionModeHandler.enableSelectionMode()
    }

    /**
     * Does nothing when the adapter has no position for the item; otherwise jumps without
     * animation, putting the item's top at the list top.
     */
    fun scrollToItem(item: TimelineItemUiModel) {
        val position = headerAdapter.getPositionOf(item)
        position?.toInt()?.let {
            getLayoutManager().scrollToPositionWithOffset(it, 0)
        }
    }

    /**
     * Sticky headers are re-enabled after every submission, whether or not they were paused here.
     */
    fun submitItems(list: List<TimelineItemUiModel>, pauseStickyHeaderUtilSubmitted: Boolean) {
        // Saved before the list changes so the restore can undo position shifts caused by the
        // diff.
        visibleVideoScrollState.saveScrollPosition()

        if (pauseStickyHeaderUtilSubmitted) headerDecorator.disableSticky()
        headerAdapter.submitList(list) {
            visibleVideoScrollState.restoreScrollPosition()

            // Deferred to a later main-loop message, after the commit callback returns; the top
            // check lets the owner load newer items if the new list opens at position 0.
            mainHandler.post {
                headerDecorator.enableSticky()
                recyclerView.invalidateItemDecorations()

                checkTopBoundary()
            }
        }
    }

    fun setAnimatedPreviews(enabled: Boolean) {
        headerAdapter.setSelectionActive(enabled)
    }

    fun setSelectionTracker(selectionTracker: SelectionTracker<Long>) {
        selectionModeHandler.setSelectionTracker(selectionTracker)
    }

    /**
     * Inflates the button hidden, adds it to this layout, wires its Chip to onBottomButtonClicked,
     * applies insets and hands the view to the decorator.
     */
    private fun createFloatingButton(): FloatingBottomButtonDecorator {
        return LayoutInflater
            .from(context)
            .inflate(R.layout.timeline_bottom_button, this, false)
            .apply {
                setVisibleOrHidden(false)
            }
            .let {
                addView(it)
                it.findViewById<Chip>(R.id.actionButton)
                    .setOnClickListener {
                        onViewEventListener?.onBottomButtonClicked()
                    }
                applyBottomInsets(it)
                FloatingBottomButtonDecorator(it)
            }
    }

    /**
     * Builds one header holder from the adapter, adds its view hidden to this layout and passes it
     * to the decorator; the cast throws if the adapter returns another holder type.
     */
    private fun createStickyHeader(): StickyHeaderItemDecorator {
        return headerAdapter
            .createHeaderViewHolder(this)
            .apply {
                itemView.setVisibleOrHidden(false)
                addView(itemView)
            }
            .let { holder ->
                StickyHeaderItemDecorator(
                    headerAdapter,
                    holder as StickyHeaderViewHolder
                )
            }
    }

    /**
     * The owner implements this one listener for all adapter and header-visibility callbacks plus
     * the bottom button click.
     */
    interface ViewEventListener : AdapterEventListener, TopNavigationHeaderVisibilityListener {

        fun onBottomButtonClicked()
    }
}
