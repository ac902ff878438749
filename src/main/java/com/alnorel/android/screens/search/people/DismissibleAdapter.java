/*
 * Callbacks a swipe helper uses to ask whether an item may swipe, to report its dismissal and to
 * pass each swipe offset to the adapter.
 */
package com.alnorel.android.screens.search.people;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public interface DismissibleAdapter {

    boolean isItemSwipeable(@NonNull RecyclerView.ViewHolder holder);

    void onItemDismissed(@NonNull RecyclerView.ViewHolder holder, int position);

    void onSwipeMoved(@NonNull RecyclerView.ViewHolder holder, float dX, float dY);
}
