/*
 * Draws over the timeline list to drive a separate sticky header view: on each pass it binds that
 * header to the section of the top visible row, then moves or fades it according to how far the
 * first rows have scrolled out. The adapter, seen through StickableHeader, supplies header
 * positions, binding and item kinds, and is told through onHeaderCovered or onHeaderUncovered
 * which header the sticky one sits over. Nothing happens until enableSticky is called, and after
 * disableSticky the header keeps its last translation and alpha.
 */
package com.alnorel.android.screens.preview.timeline.stickyadapter.stickyheader

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alnorel.android.helpers.getHiddenPercent
import com.alnorel.android.screens.preview.timeline.stickyadapter.StickableHeader

/**
 * An [RecyclerView.ItemDecoration] providing required behavior for sticky header pattern.
 */
internal class StickyHeaderItemDecorator(
    private val adapter: StickableHeader,
    private val stickyViewHolder: StickyHeaderViewHolder,
) : RecyclerView.ItemDecoration() {

    /**
     * Gate checked at the start of every onDrawOver; only enableSticky and disableSticky change
     * it.
     */
    private var stickyActive: Boolean = false

    /**
     * Starts as NO_POSITION, so the first valid header that bindStickyHeader finds always counts
     * as new.
     */
    private var lastStickyPosition = RecyclerView.NO_POSITION

    override fun onDrawOver(canvas: Canvas, recyclerView: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, recyclerView, state)
        if (!stickyActive) {
            return
        }

        // Child 0 is the topmost laid-out view; an empty list draws nothing.
        val topChild = recyclerView.getChildAt(0) ?: return

        val topChildPosition = recyclerView.getChildAdapterPosition(topChild)
        if (topChildPosition == RecyclerView.NO_POSITION) {
            return
        }

        // Looks for the row lying under the sticky header's bottom edge; when no child spans that
        // y, the top child is used instead.
        val viewOverlappedByHeader = findViewAtContactPoint(
            recyclerView = recyclerView,
            contactPoint = stickyViewHolder.getContentBottom(),
        ) ?: topChild
        val overlappedByHeaderPosition =
            recyclerView.getChildAdapterPosition(viewOverlappedByHeader)
        if (overlappedByHeaderPosition == RecyclerView.NO_POSITION) {
            return
        }

        // Section header of the row under the sticky header; it is used only to decide which
        // header to report as covered.
        val overlappedHeaderPosition = adapter.findHeaderPosition(
            itemPosition = overlappedByHeaderPosition,
        )

        bindStickyHeader(
            topChildPosition = topChildPosition,
        )

        val topItemHiddenPercent = topChild.getHiddenPercent()

        // Positions 0 and 1 run a two-stage slide-in of the header; any deeper scroll either pins
        // the header or lets the next section push it up.
        when (topChildPosition) {
            0 -> {
                /*
                    Header start transition is considered in 20 discrete steps,
                    beginning when the top item is hidden for more than 80%
                 */
                val transitionStepPercent = 50f / 20
                // Example: 90 hidden gives (90 - 80) * 2.5 = 25, a quarter revealed; 100 gives 50,
                // where the position 1 stage continues.
                if (topItemHiddenPercent - 80 > 0) {
                    val transitionPercentage: Float =
                        ((topItemHiddenPercent - 80) * transitionStepPercent)
                    stickyViewHolder.setTransitionProgress(transitionPercentage)
                } else {
                    // At 80 or less the header is held a full height above its slot.
                    stickyViewHolder.hideHeader()
                }
            }
            1 -> {
                /*
                    Header transition continues from 50% in 20 discrete steps
                    while the top item is hidden for up to 20%
                 */
                val transitionStepPercent = 50f / 20
                // Example: 8 hidden gives 50 + 8 * 2.5 = 70; 20 gives 100, and anything beyond
                // rests the header at its normal place.
                if (topItemHiddenPercent in 0..20) {
                    val transitionPercentage: Float =
                        50f + (topItemHiddenPercent * transitionStepPercent)
                    stickyViewHolder.setTransitionProgress(transitionPercentage)
                } else {
                    stickyViewHolder.resetHeader()
                }
            }
            else -> {
                val shouldMoveStickyHeader = isHeaderOverlapping(
                    viewOverlappedByHeader = viewOverlappedByHeader,
                    overlappedByHeaderPosition = overlappedByHeaderPosition,
                )
                if (shouldMoveStickyHeader) {
                    // Moves the header up together with the overlapped content
                    val translation = (viewOverlappedByHeader.top - viewOverlappedByHeader.height).toFloat()
                    stickyViewHolder.translateHeader(translation)
                } else {
                    // Fixes header at its predetermined place
                    stickyViewHolder.resetHeader()
                }

                // Runs only past position 1, so the first two rows never report covered or
                // uncovered headers.
                updateStickyHeader(
                    topChildPosition = topChildPosition,
                    overlappedHeaderPosition = overlappedHeaderPosition,
                    shouldMoveStickyHeader = shouldMoveStickyHeader,
                )
            }
        }
    }

    fun disableSticky() {
        stickyActive = false
    }

    fun enableSticky() {
        stickyActive = true
    }

    /**
     * Notify sticky header provider about different state of list:
     * 1. when the top child is the overlapped header and the sticky header is not moving - provide the top child position
     * 2. in other cases - provide the header position of the item overlapped by the sticky header
     */
    private fun updateStickyHeader(
        topChildPosition: Int,
        overlappedHeaderPosition: Int,
        shouldMoveStickyHeader: Boolean,
    ) {
        if (topChildPosition == overlappedHeaderPosition && !shouldMoveStickyHeader) {
            adapter.onHeaderCovered(
                coveredHeaderItemPosition = topChildPosition,
            )
        } else {
            adapter.onHeaderUncovered(
                uncoveredHeaderItemPosition = overlappedHeaderPosition,
            )
        }
    }

    /**
     * True when the row is a header or sticky video whose top lies within 0..height, e.g. height
     * 120 with top 40, meaning it is pushing into the sticky header's space; top 130 gives false.
     */
    private fun isHeaderOverlapping(
        viewOverlappedByHeader: View,
        overlappedByHeaderPosition: Int,
    ): Boolean {
        val isHeader = adapter.isHeader(overlappedByHeaderPosition)
        val isStickyVideo = adapter.isStickyVideo(overlappedByHeaderPosition)

        val headerBottomSafeArea = (viewOverlappedByHeader.top - viewOverlappedByHeader.height)
        return (isHeader || isStickyVideo) &&
                viewOverlappedByHeader.top >= 0 &&
                headerBottomSafeArea <= 0
    }

    private fun bindStickyHeader(topChildPosition: Int) {
        // bind sticky header position and perform UI changes
        val headerPosition = adapter.findHeaderPosition(
            itemPosition = topChildPosition,
        )
        // A valid header is rebound on every draw, and a change of header also updates
        // lastStickyPosition; NO_POSITION binds nothing.
        if (headerPosition != lastStickyPosition && headerPosition != RecyclerView.NO_POSITION) {
            adapter.bindHeader(
                holder = stickyViewHolder,
                headerPosition = headerPosition,
            )
            lastStickyPosition = headerPosition
        } else if (headerPosition != RecyclerView.NO_POSITION) {
            adapter.bindHeader(
                holder = stickyViewHolder,
                headerPosition = headerPosition,
            )
        }
    }

    private fun findViewAtContactPoint(
        recyclerView: RecyclerView,
        contactPoint: Int,
    ): View? {
        // Returns the first child whose vertical bounds contain the contact point
        var view: View? = null
        for (childIndex in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildAt(childIndex)
            // Top edge is inclusive and bottom exclusive, so a child spanning 100..200 matches
            // contact points 100 through 199.
            if (child.bottom <= contactPoint) {
                continue
            }
            if (child.top > contactPoint) {
                continue
            }
            view = child
            break
        }

        return view
    }
}
