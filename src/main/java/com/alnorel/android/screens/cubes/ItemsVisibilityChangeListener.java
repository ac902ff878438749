/*
 * Tracks the first and last visible positions of a list laid out by a LinearLayoutManager across
 * scroll events. Changes are reported to subclasses through onItemsHidden and onItemsShown. On
 * each scroll, each edge is compared with its value from the previous scroll and the stored value
 * is then updated.
 */
package com.alnorel.android.screens.cubes;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemsVisibilityChangeListener extends RecyclerView.OnScrollListener {

    private final LinearLayoutManager layoutManager;

    private int firstVisiblePosition = 0;
    private int lastVisiblePosition = 0;

    public ItemsVisibilityChangeListener(LinearLayoutManager layoutManager) {
        if (layoutManager == null) {
            throw new IllegalArgumentException("LinearLayoutManager can't be null");
        }
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        final int firstPosition = layoutManager.findFirstVisibleItemPosition();
        final int lastPosition = layoutManager.findLastVisibleItemPosition();

        // A negative position means the layout manager found no visible item, so this edge is
        // neither reported nor stored.
        if (!(firstPosition < 0)) {
            // Example: scrolling down moves the first visible item from 2 to 5. That gives one
            // onItemsHidden(2) call with the old position, not one call per hidden item.
            if (firstPosition > firstVisiblePosition) {
                onItemsHidden(firstVisiblePosition);
            } else if (firstPosition < firstVisiblePosition) {
                onItemsShown(firstPosition);
            }

            firstVisiblePosition = firstPosition;
        }

        if (!(lastPosition < 0)) {
            // The last edge mirrors the first. A last position that drops from 11 to 8 reports
            // onItemsHidden(11), and one that rises from 8 to 11 reports onItemsShown(11).
            if (lastPosition < lastVisiblePosition) {
                onItemsHidden(lastVisiblePosition);
            } else if (lastPosition > lastVisiblePosition) {
                onItemsShown(lastPosition);
            }

            lastVisiblePosition = lastPosition;
        }
    }

    public abstract void onItemsHidden(int firstPosition);
    public abstract void onItemsShown(int lastPosition);
}
