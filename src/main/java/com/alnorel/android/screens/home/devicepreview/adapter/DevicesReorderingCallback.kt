/*
 * Lets users reorder device rows by long-press vertical drag through ItemTouchHelper. When a drag
 * starts it records the start position, highlights the holder and tells the Listener. Each onMove
 * reorders the adapter at once, and chooseDropTarget decides which row counts as the target. When
 * the drag ends, clearView removes the highlight, reports the start and end positions and clears
 * the stored start, while onChildDraw paints a rounded highlight every frame.
 */
package com.alnorel.android.screens.home.devicepreview.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.symetec.PlottLogger
import com.alnorel.android.R
import kotlin.math.abs

internal class DevicesReorderingCallback(
    context: Context,
    private val devicesReorderingAdapter: DevicesReorderingAdapter,
    private val listener: Listener
) : ItemTouchHelper.Callback() {

    /**
     * Null outside a drag. It is set in onSelectedChanged and reset in clearView, so clearView
     * reports null if no drag selection was recorded.
     */
    private var startPosition: Int? = null
    private val paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.home_reordering_selection)
    }
    private val cornerRadius = context.resources.getDimension(R.dimen.home_padding_large)

    // Keeps the targets reached by the dragged item's centre in the drag direction and picks the nearest one
    override fun chooseDropTarget(
        selected: RecyclerView.ViewHolder,
        dropTargets: List<RecyclerView.ViewHolder>,
        curX: Int,
        curY: Int
    ): RecyclerView.ViewHolder? {
        // Returning null means no move happens this frame.
        if (dropTargets.isEmpty()) return null
        // curY is the dragged view's current top, so a negative value means it has risen above its
        // layout slot.
        val up = curY - selected.itemView.top
        // The dragged view's vertical centre. For example, with top 300, height 100 and curY 250,
        // up is -50 and the centre is 300.
        val down = curY + selected.itemView.height / 2
        return dropTargets
            .filter {
                // Moving up keeps targets whose bottom is below the centre, and moving down keeps
                // targets whose top is above it. In the example, a target with bottom 350
                // qualifies because 300 < 350.
                if (up < 0) down < it.itemView.bottom else down > it.itemView.top
            }
            .minByOrNull {
                // Picks the remaining target whose centre is nearest the dragged centre. A target
                // centred at 300 would score 0.
                abs(it.itemView.top + it.itemView.height / 2 - down)
            }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        // Runs after a drop or a cancel. bindingAdapterPosition can be -1 if the holder is no
        // longer bound.
        super.clearView(recyclerView, viewHolder)
        devicesReorderingAdapter.setItemSelected(viewHolder, false)
        listener.onItemMoved(startPosition, viewHolder.bindingAdapterPosition)
        startPosition = null
    }

    /**
     * Vertical drag only. A swipe flag of 0 means no swipe directions.
     */
    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int = makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    override fun isItemViewSwipeEnabled(): Boolean = false
    override fun isLongPressDragEnabled(): Boolean = true

    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        if (isCurrentlyActive) {
            // Only while the finger is down, not during the settle animation after release.
            devicesReorderingAdapter.onItemDragging(viewHolder)
        }
        // The rectangle uses the view's layout bounds, which do not include the translation super
        // applies for the drag.
        canvas.drawRoundRect(
            RectF(
                viewHolder.itemView.left.toFloat(),
                viewHolder.itemView.top.toFloat(),
                viewHolder.itemView.right.toFloat(),
                viewHolder.itemView.bottom.toFloat()
            ),
            cornerRadius,
            cornerRadius,
            paint
        )
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val fromPosition = viewHolder.bindingAdapterPosition
        val toPosition = target.bindingAdapterPosition
        PlottLogger.debugLazy(TAG) { "Device is moved from=$fromPosition to=$toPosition" }
        // Returning true tells ItemTouchHelper the move happened, so it keeps tracking the holder
        // at its new position.
        devicesReorderingAdapter.moveItem(fromPosition, toPosition)
        return true
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // Going back to the idle state, which comes on release, is filtered out. Only the start of
        // a drag records the position and notifies the Listener.
        viewHolder
            ?.takeIf { actionState != ItemTouchHelper.ACTION_STATE_IDLE }
            ?.let {
                startPosition = it.bindingAdapterPosition
                devicesReorderingAdapter.setItemSelected(it, true)
                listener.onDragStarted()
            }
        super.onSelectedChanged(viewHolder, actionState)
    }

    /**
     * Never called, because isItemViewSwipeEnabled is false and the movement flags include no
     * swipe directions.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // no op
    }

    interface Listener {
        fun onItemMoved(startPosition: Int?, endPosition: Int?)
        fun onDragStarted()
    }

    private companion object {
        private const val TAG = "DevicesReorderingCallback"
    }
}
