/*
 * Draws a horizontal divider drawable over a RecyclerView after its items: one along the bottom
 * edge of every visible child and one more along the top of the first child. The width spans the
 * parent, minus its padding when it clips to padding, and optionally minus each child's own left
 * and right padding.
 */
package com.symetec

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

class DividerDecoration(
    drawable: Drawable,
    useChildrenHorizontalPadding: Boolean
) : RecyclerView.ItemDecoration() {

    private val drawable = drawable

    /**
     * Reused for every child to receive its decorated bounds, so drawing allocates no new Rect.
     */
    private val bounds = Rect()

    private val useChildPadding = useChildrenHorizontalPadding

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager == null) {
            return
        }
        // Paired with restore at the end so the padding clip does not carry over into later
        // drawing on this canvas.
        canvas.save()

        val fromX: Int
        val toX: Int
        if (parent.clipToPadding) {
            fromX = parent.paddingLeft
            toX = parent.width - parent.paddingRight
            canvas.clipRect(
                fromX,
                parent.paddingTop,
                toX,
                parent.height - parent.paddingBottom
            )
        } else {
            fromX = 0
            toX = parent.width
        }

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)

            parent.getDecoratedBoundsWithMargins(child, bounds)
            // The divider ends at the item's bottom including margins and follows its animation
            // offset, so it lies inside the item; e.g. bottom 200, translationY 10.4 and height 2
            // give 208 to 210.
            val toY = bounds.bottom + child.translationY.roundToInt()
            val fromY = toY - drawable.intrinsicHeight

            var paddingLeft: Int? = child.paddingLeft
            if (!useChildPadding) {
                paddingLeft = null
            }

            var paddingRight: Int? = child.paddingRight
            if (!useChildPadding) {
                paddingRight = null
            }
            drawable.setBounds(
                fromX + (paddingLeft ?: 0),
                fromY,
                toX - (paddingRight ?: 0),
                toY
            )
            drawable.draw(canvas)

            // The first child also gets a divider above it
            if (i == 0) {
                val fromY = bounds.top + child.translationY.roundToInt()
                val toY = fromY + drawable.intrinsicHeight
                drawable.setBounds(
                    fromX + (paddingLeft ?: 0),
                    fromY,
                    toX - (paddingRight ?: 0),
                    toY
                )
                drawable.draw(canvas)
            }
        }

        canvas.restore()
    }
}
