package com.alnorel.android.screens.feed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Passes null as the item view, so it holds no view of its own.
 */
class FeedViewHolder extends RecyclerView.ViewHolder {
    protected FeedViewHolder() {
        super(null);
    }
}
