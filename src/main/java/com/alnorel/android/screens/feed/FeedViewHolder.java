package com.alnorel.android.screens.feed;

import android.support.v7.widget.RecyclerView;

/**
 * Passes null as the item view, so it holds no view of its own.
 */
class FeedViewHolder extends RecyclerView.ViewHolder {
    protected FeedViewHolder() {
        super(null);
    }
}
