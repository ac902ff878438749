/*
 * ViewPager subclass meant to page vertically by mirroring touch positions across the view's
 * diagonal, so vertical drags reach ViewPager as horizontal ones. An inner page transformer moves
 * pages along the Y axis instead of X.
 */
package com.alnorel.android.widgets;

import androidx.viewpager.widget.ViewPager;
import android.view.MotionEvent;
import android.view.View;

/**
 * ViewPager with vertical orientation
 */
public class VerticalViewPager extends ViewPager {

    /**
     * Gates interception: onInterceptTouchEvent returns false whenever this is false.
     */
    private boolean pagingEnabled;

    protected VerticalViewPager() {
        super(null);
    }

    @Override
    protected final void onPageScrolled(int currentItem, float currentOffset, int currentOffsetPixels) {
        super.onPageScrolled(currentItem, currentOffset, currentOffsetPixels);
    }

    private class VerticalPageTransformer implements ViewPager.PageTransformer {

        @Override
        public final void transformPage(View view, float position) {

            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.setAlpha(0);

            } else if (position <= 1) { // [-1,1]
                view.setAlpha(1);

                // Counteract the default slide transition
                view.setTranslationX(view.getWidth() * -position);

                //set Y position to swipe in from top
                float yPosition = position * view.getHeight();
                // Example: position 0.5 on a 300 by 600 page gives translationX -150 and
                // translationY 300.
                view.setTranslationY(yPosition);

            } else {
                // This page is way off-screen to the right.
                view.setAlpha(0);
            }
        }
    }

    private MotionEvent swapCoordinates(MotionEvent event) {
        float width = getWidth();
        float height = getHeight();

        // Maps the fraction of height onto width and vice versa; on a 200 by 400 view, (20, 300)
        // becomes (150, 40), and a second call gives back (20, 300).
        float newX = (event.getY() / height) * width;
        float newY = (event.getX() / width) * height;

        // Changes and returns the same event object rather than a copy.
        event.setLocation(newX, newY);

        return event;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercept = pagingEnabled && super.onInterceptTouchEvent(swapCoordinates(event));
        swapCoordinates(event);
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(swapCoordinates(event));
    }
}
