/*
 * A square view with the search-area drawable as its background, whose pulse Animator is set from
 * outside through the public field. cancelAnimation stops that animator, restores full opacity and
 * drops the reference. onMeasure shrinks the larger side to the smaller one.
 */
package com.alnorel.android.screens.setup.search;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.alnorel.android.R;

public class PulseView extends View {

    /**
     * Public and nullable; null means no pulse is running, which makes cancelAnimation do nothing.
     */
    public Animator animator;

    /**
     * Every constructor sets the same background, so the drawable appears however the view is
     * created.
     */
    public PulseView(Context context) {
        super(context);
        setBackgroundResource(R.drawable.ic_search_area);
    }

    public PulseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.ic_search_area);
    }

    public PulseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundResource(R.drawable.ic_search_area);
    }

    public PulseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setBackgroundResource(R.drawable.ic_search_area);
    }

    public final void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            // Alpha is reset because the animation may have stopped with the view partly
            // transparent.
            setAlpha(1.0f);
            animator = null;
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // keep the view square
        final int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(size, size);
    }
}
