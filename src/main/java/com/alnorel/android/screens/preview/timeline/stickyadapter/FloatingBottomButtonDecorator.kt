package com.alnorel.android.screens.preview.timeline.stickyadapter

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alnorel.android.helpers.setVisibleOrHidden

/**
 * Shows the floating bottom button while the list is scrolled away from its first item and hides
 * it at the top.
 */
class FloatingBottomButtonDecorator(
    private val buttonView: View
) : RecyclerView.ItemDecoration() {

    override fun onDrawOver(canvas: Canvas, recyclerView: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, recyclerView, state)
        val firstChild = recyclerView.getChildAt(0)
        val firstPosition = firstChild?.let { recyclerView.getChildAdapterPosition(it) } ?: RecyclerView.NO_POSITION
        buttonView.setVisibleOrHidden(firstPosition > 0)
    }
}
