package com.alnorel.android.screens.feed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the item view that a subclass hands in.
 */
class FeedViewHolder extends RecyclerView.ViewHolder {
    protected FeedViewHolder(View itemView) {
        super(itemView);
    }
}
