/*
 * On every draw pass, tells the listener whether the first visible row is the top navigation item,
 * calling onHeaderShown when it is and onHeaderHidden otherwise. The call repeats on each frame
 * rather than only when the state changes, so listeners must tolerate repeated identical calls.
 */
package com.alnorel.android.screens.preview.timeline.stickyadapter.topnavigation

import android.graphics.Canvas
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnorel.android.screens.preview.timeline.stickyadapter.StickableHeader

/**
 * An [RecyclerView.ItemDecoration] notifying whether the [TopNavigationViewHolder] item is the first visible one.
 */
internal class TopNavigationNotifierItemDecorator(
    private val adapter: StickableHeader,
    private val listener: TopNavigationHeaderVisibilityListener,
) : RecyclerView.ItemDecoration() {

    override fun onDrawOver(canvas: Canvas, recyclerView: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, recyclerView, state)

        // An empty list, or a top child with no adapter position, produces no callback for this
        // frame.
        val topChild = recyclerView.getChildAt(0) ?: return

        val topChildPosition = recyclerView.getChildAdapterPosition(topChild)
        if (topChildPosition == RecyclerView.NO_POSITION) {
            return
        }

        val layoutManager = recyclerView.layoutManager
        // findFirstVisibleItemPosition exists only on LinearLayoutManager; other layout managers
        // never trigger either callback.
        if (layoutManager is LinearLayoutManager) {
            val topNavigationVisible = layoutManager.findFirstVisibleItemPosition()
            if (topNavigationVisible != RecyclerView.NO_POSITION) {
                val topNavigationCovered = adapter.isTopNavigation(topNavigationVisible)
                if (topNavigationCovered) {
                    listener.onHeaderShown()
                } else {
                    listener.onHeaderHidden()
                }
            }
        }
    }
}
