/*
 * Adapts ItemTouchHelper to a DismissibleAdapter. Rows swipe left or right but are never dragged,
 * and completed swipes go to onItemDismissed. During a swipe, the adapter moves the row's content
 * itself instead of the default whole-row translation.
 */
package com.alnorel.android.screens.search.people;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.symetec.PlottLogger;

public class SwipeAndDismissItemTouchHelperCallback extends ItemTouchHelper.SimpleCallback {

    private final DismissibleAdapter adapter;

    public SwipeAndDismissItemTouchHelperCallback(@NonNull DismissibleAdapter adapter) {
        // Zero drag flags turn off moving rows; both horizontal swipe directions are allowed.
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        if (adapter == null) {
            throw new IllegalArgumentException("DismissibleAdapter can't be null");
        }
        this.adapter = adapter;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        PlottLogger.debug("SwipeAndDismissCallback", "onSwiped()");
        // The direction constant is passed in the argument that DismissibleAdapter names position.
        adapter.onItemDismissed(viewHolder, direction);
    }

    /**
     * Every PeopleViewHolder defers to the adapter, so swiped rows report false; any other holder
     * type reports true.
     */
    public boolean isRecoverAnimationRequired(RecyclerView.ViewHolder viewHolder) {
        boolean animationRequired;
        if (viewHolder instanceof PeopleViewHolder) {
            animationRequired = adapter.isItemSwipeable(viewHolder);
        } else {
            animationRequired = true;
        }
        PlottLogger.debug("SwipeAndDismissCallback", "isRecoverAnimationRequired(): "
                + animationRequired);
        return animationRequired;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        PlottLogger.debug("SwipeAndDismissCallback", "onChildDraw()");
        // Skipping super during swipes keeps ItemTouchHelper from translating the whole item view.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            adapter.onSwipeMoved(viewHolder, dX, dY);
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public float getSwipeVelocityThreshold(float defaultValue) {
        // Halving the default lowers the maximum velocity ItemTouchHelper will compute for a
        // fling.
        return super.getSwipeVelocityThreshold(defaultValue) * 0.5f;
    }

    @Override
    public float getSwipeEscapeVelocity(float defaultValue) {
        // A fling must reach 1.5 times the default speed to count as a swipe.
        return super.getSwipeEscapeVelocity(defaultValue) * 1.5f;
    }

    @Override
    public long getAnimationDuration(RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
        // Duration scales with the distance left to travel: 400 ms for a full width, so 250 px on
        // a 1000 px wide list gives 100 ms.
        final int recyclerViewWidth = recyclerView.getWidth();
        float ratio = Math.abs(animateDx) / recyclerViewWidth;
        return (long) (400 * ratio);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }
}
