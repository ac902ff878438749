package com.symetec

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page when the list is scrolled down to within [threshold] items of its end.
 */
class EndlessScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val threshold: Int,
    private val onLoadMore: () -> Unit,
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0) return
        if (layoutManager.findLastVisibleItemPosition() + threshold >= layoutManager.itemCount) {
            onLoadMore()
        }
    }
}
