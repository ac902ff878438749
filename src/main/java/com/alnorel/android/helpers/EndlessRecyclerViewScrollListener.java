package com.alnorel.android.helpers;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private int visibleThreshold = 0;
    // The current offset index of data you have loaded
    private int currentPage = 0;
    // The total number of items in the dataset after the last load
    private int previousTotalItemCount = 0;
    // True if we are still waiting for the last set of data to load.
    private boolean loading;
    // Sets the starting page index
    private int startingPageIndex = 0;

    /**
     * When neither layout manager is set, both counts in onScrolled stay 0.
     */
    private LinearLayoutManager linearLayoutManager;
    private StaggeredGridLayoutManager staggeredGridLayoutManager;
    public OnLoadMoreListener onLoadMoreListener;

    /**
     * Listens to the list's scrolling through its linear layout manager; the caller sets the
     * load-more listener on the returned instance.
     */
    public static EndlessRecyclerViewScrollListener attach(RecyclerView recyclerView, LinearLayoutManager layoutManager) {
        final EndlessRecyclerViewScrollListener listener = new EndlessRecyclerViewScrollListener();
        listener.linearLayoutManager = layoutManager;
        recyclerView.addOnScrollListener(listener);
        return listener;
    }


    /**
     * Returns the largest per-span last visible position, or 0 for an empty array.
     */
    protected int findMax(int[] lastVisibleItemPositions) {
        int max = 0;
        for (int i = 0; i < lastVisibleItemPositions.length; i++) {
            if (i == 0) {
                max = lastVisibleItemPositions[i];
            } else if (lastVisibleItemPositions[i] > max)
                max = lastVisibleItemPositions[i];
        }
        return max;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int totalItemCount = 0;
        int lastVisibleItem = 0;

        if (linearLayoutManager != null) {
            totalItemCount = this.linearLayoutManager.getItemCount();
            lastVisibleItem = this.linearLayoutManager.findLastVisibleItemPosition();
        } else if (staggeredGridLayoutManager != null) {
            totalItemCount = this.staggeredGridLayoutManager.getItemCount();
            // Passing null lets the layout manager allocate the positions array itself.
            lastVisibleItem = findMax(this.staggeredGridLayoutManager.findLastVisibleItemPositions(null));
        }

        // If the total item count has shrunk, assume the list is invalidated
        // and reset back to the starting page
        if (totalItemCount < this.previousTotalItemCount) {
            this.currentPage = this.startingPageIndex;
            this.previousTotalItemCount = totalItemCount;
            if (totalItemCount == 0) {
                // An empty list keeps loading true, so no further page is requested until items
                // arrive.
                this.loading = true;
            }
        }
        // If it's still loading, we check to see if the dataset count has
        // changed, if so we conclude it has finished loading and update the total item count.
        if (loading && (totalItemCount > previousTotalItemCount)) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }

        // If it isn't currently loading, we check to see if we have breached
        // the visibleThreshold and need to reload more data.
        // If we do need to reload some more data, we execute onLoadMore to fetch the data.
        if (!loading && (lastVisibleItem + visibleThreshold + 1) >= totalItemCount) {
            // The page is advanced before the callback, which receives the current item count.
            currentPage++;
            if (onLoadMoreListener != null) {
                onLoadMoreListener.onLoadMore(totalItemCount);
            }
            // Stays true until the item count grows past previousTotalItemCount.
            loading = true;
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore(int totalItemsCount);
    }
}
