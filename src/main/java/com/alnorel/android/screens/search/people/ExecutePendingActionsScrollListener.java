/*
 * Scroll listener that flushes an ExecutePendingActionsListener's deferred work, passing null,
 * whenever one scroll step moves more than 25 pixels vertically.
 */
package com.alnorel.android.screens.search.people;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class ExecutePendingActionsScrollListener extends RecyclerView.OnScrollListener {

    private final ExecutePendingActionsListener listener;

    public ExecutePendingActionsScrollListener(@NonNull ExecutePendingActionsListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("ExecutePendingActionsListener can't be null");
        }
        this.listener = listener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The check is made per callback: dy 30 or -30 triggers it, dy 20 does not, and horizontal
        // movement is ignored.
        if (Math.abs(dy) > 25) {
            listener.executePendingActions(null);
        }
    }

}
