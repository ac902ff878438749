/*
 * Passes touches to a ViewDragHelper that captures only the last child. It lets that child move
 * sideways between minus the first child's width and 0, and holds it at its vertical position. On
 * release the child settles fully open or fully shut, and computeScroll advances that settling
 * frame by frame. close() starts the same settling from code, while setOffset moves the child at
 * once.
 */
package com.alnorel.android.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * A row whose top (last) child can be dragged sideways to uncover the children beneath it. Let go
 * past half of the width of what lies beneath, it stays open; otherwise it slides back.
 */
public class SwipeLayout extends FrameLayout {

    private final ViewDragHelper dragHelper;

    public SwipeLayout(@NonNull Context context) {
        this(context, null);
    }

    public SwipeLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    /**
     * Slides the top child back over the row.
     */
    public void close() {
        View front = getFrontView();
        // smoothSlideViewTo returns true only when the child has to move, so the computeScroll
        // frame loop starts only in that case.
        if (front != null && dragHelper.smoothSlideViewTo(front, 0, front.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * Moves the top child to the given horizontal offset at once, without animation.
     */
    public void setOffset(int offset) {
        View front = getFrontView();
        if (front != null) {
            // abort ends any drag or settling in progress. getLeft is read after the abort, so the
            // shift is measured from where the child really is. The offset is not clamped to the
            // drag range.
            dragHelper.abort();
            // offsetLeftAndRight takes a distance, so the target is turned into one. For example,
            // a child at left -20 with a target of -80 moves by -60.
            front.offsetLeftAndRight(offset - front.getLeft());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps the later events of the gesture coming to this view, and the drag
        // helper needs those events.
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private View getFrontView() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    private int getBackWidth() {
        // The range is the width of the first child only. With a single child the range is 0, so
        // the top child cannot move sideways.
        return getChildCount() > 1 ? getChildAt(0).getWidth() : 0;
    }

    private final class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return child == getFrontView();
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            return getBackWidth();
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            int range = getBackWidth();
            // Keeps left between -range and 0, so the top child moves only to the left. With a 120
            // px back view, a drag to -150 stops at -120, and a drag to 30 stays at 0.
            return Math.max(-range, Math.min(0, left));
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            int range = getBackWidth();
            // The row opens only when it was dragged strictly past half the range. With a range of
            // 120, a release at -70 settles at -120, while a release at -60 or -50 returns to 0.
            // Fling velocity is not used.
            int left = -releasedChild.getLeft() > range / 2 ? -range : 0;
            dragHelper.settleCapturedViewAt(left, releasedChild.getTop());
            ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);
        }
    }
}
