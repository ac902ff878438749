/*
 * Gives each RecyclerView item extra space above and below and paints the space above it in one
 * colour. getItemOffsets reserves the gaps during layout, and onDraw then fills, beneath the
 * items, a band topOffset pixels high ending at each child's drawn top.
 */
package com.symetec

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves [topOffset] pixels above and [bottomOffset] below each item and fills the space above
 * the item with the colour [colorRes].
 */
class ListDividerDecoration(
    private val topOffset: Int,
    private val bottomOffset: Int = 0,
    @ColorRes private val colorRes: Int,
) : RecyclerView.ItemDecoration() {

    private val paint = Paint()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.top += topOffset
        outRect.bottom += bottomOffset
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        paint.color = parent.context.getColor(colorRes)
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // Adds translationY so the band follows items while they animate: with topOffset 8, a
            // child top at 100 shifted by 20 gives a band from 112 to 120.
            val bottom = child.top.toFloat() + child.translationY
            canvas.drawRect(child.left.toFloat(), bottom - topOffset, child.right.toFloat(), bottom, paint)
        }
    }
}
