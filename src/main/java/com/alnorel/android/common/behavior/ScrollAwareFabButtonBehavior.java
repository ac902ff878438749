/*
 * Hides or shows a FloatingActionButton inside a CoordinatorLayout as a vertical nested scroll
 * moves content. The coordinator first asks onStartNestedScroll whether to follow a scroll, then
 * reports each scroll step to onNestedScroll. There the button hides when positive dy was consumed
 * and shows again when negative dy was consumed.
 */
package com.alnorel.android.common.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Behavior that hides the fab while content scrolls down and shows it again while it scrolls up.
 */
public class ScrollAwareFabButtonBehavior extends FloatingActionButton.Behavior {
    /**
     * Takes a context and attributes so the behavior can be named in a layout file; neither
     * argument is used.
     */
    public ScrollAwareFabButtonBehavior(Context context, AttributeSet attrs) {
        super();
    }

    @Override
    public final boolean layoutDependsOn(
            CoordinatorLayout parent, View child, View dependency) {
        FloatingActionButton fab = (FloatingActionButton) child;
        // Any RecyclerView sibling counts as a dependency; every other view falls back to the
        // inherited rule.
        if (dependency instanceof RecyclerView) {
            return true;
        } else {
            return super.layoutDependsOn(parent, fab, dependency);
        }
    }

    @Override
    public final void onNestedScroll(CoordinatorLayout coordinatorLayout,
                               FloatingActionButton child, View target, int dxConsumed, int dyConsumed,
                               int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed,
                dxUnconsumed, dyUnconsumed);

        if (dyConsumed > 0) {
            if (child.getVisibility() == View.VISIBLE) {
                child.hide(new FloatingActionButton.OnVisibilityChangedListener() {
                    @Override
                    public final void onHidden(FloatingActionButton fab) {
                        // Leaves the hidden button INVISIBLE rather than GONE, so it keeps its
                        // place in the layout.
                        fab.setVisibility(View.INVISIBLE);
                    }
                });
            }
        } else if (dyConsumed < 0) {
            // Calls show() only while the button is not visible, so repeated upward steps do
            // nothing once it is shown.
            if (child.getVisibility() != View.VISIBLE) {
                child.show();
            }
        }
    }

    @Override
    public final boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int nestedScrollAxes) {
        // Accepts a scroll only when the axes equal the vertical flag exactly:
        // SCROLL_AXIS_VERTICAL alone passes, but vertical plus horizontal goes to the inherited
        // check.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }
}
