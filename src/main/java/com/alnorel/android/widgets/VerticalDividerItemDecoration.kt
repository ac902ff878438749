/*
 * getItemOffsets reserves a gap under each row except the last, and onDraw paints the divider into
 * that gap, so both must use the same height and the same skip rule. onDraw visits only the
 * attached children and spans the list's width inside its horizontal padding.
 */
package com.alnorel.android.widgets

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the given drawable as a horizontal line between the rows of a vertical list. No line is
 * drawn after the last row.
 */
class VerticalDividerItemDecoration(private val divider: Drawable) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val lastPosition = state.itemCount - 1
        // Positions 0 to itemCount - 2 get the gap. The last row gets none, and neither does
        // NO_POSITION (-1). With 5 items, rows 0 to 3 get the gap.
        outRect.set(0, 0, 0, if (position in 0 until lastPosition) divider.intrinsicHeight else 0)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val lastPosition = state.itemCount - 1
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // This matches the gap rule above: the last row and rows without an adapter position
            // get no divider.
            if (parent.getChildAdapterPosition(child) >= lastPosition) continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            // The divider starts below the child's bottom margin, which is where its reserved gap
            // begins.
            val top = child.bottom + params.bottomMargin
            divider.setBounds(left, top, right, top + divider.intrinsicHeight)
            divider.draw(canvas)
        }
    }
}
