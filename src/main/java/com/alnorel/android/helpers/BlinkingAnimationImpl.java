/*
 * Fades four views from a bound layout in and out in endless loops, each with its own start delay,
 * so the blinks are staggered. bindViews must run before start or stop, because both use the view
 * fields it fills. start builds a new AnimatorSet on each call. stop sets all four views fully
 * transparent and cancels that set.
 */
package com.alnorel.android.helpers;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import androidx.annotation.NonNull;
import android.view.View;

import com.alnorel.android.R;

class BlinkingAnimationImpl implements BlinkingAnimation {

    private View lightView;
    private View circle1;
    private View circle2;
    private View circle3;

    /**
     * Set only between start and stop so that stop can cancel it; it is null before the first
     * start and after stop.
     */
    private AnimatorSet animatorSet;

    @Override
    public final void bindViews(@NonNull View rootView) {
        // Each missing view throws here, so a wrong layout fails at bind time and not later inside
        // start.
        if (rootView == null) {
            throw new IllegalArgumentException("View can't be null");
        }

        lightView = rootView.findViewById(R.id.blinking_animation_light);
        if (lightView == null) {
            throw new IllegalArgumentException("Light didn't find");
        }

        circle1 = rootView.findViewById(R.id.blinking_animation_circle1);
        if (circle1 == null) {
            throw new IllegalArgumentException("Circle 1 didn't find");
        }

        circle2 = rootView.findViewById(R.id.blinking_animation_circle2);
        if (circle2 == null) {
            throw new IllegalArgumentException("Circle 2 didn't find");
        }

        circle3 = rootView.findViewById(R.id.blinking_animation_circle3);
        if (circle3 == null) {
            throw new IllegalArgumentException("Circle 3 didn't find");
        }
    }

    @Override
    public final void start() {
        // The delays rise from 500 to 1500 ms while each cycle lasts 1000 ms, so the light blinks
        // first and the circles follow 200 ms apart.
        ObjectAnimator lightAnimator = createBlinkAnimator(lightView, 500);
        ObjectAnimator circle1Animator = createBlinkAnimator(circle1, 1100);
        ObjectAnimator circle2Animator = createBlinkAnimator(circle2, 1300);
        ObjectAnimator circle3Animator = createBlinkAnimator(circle3, 1500);

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                lightAnimator,
                circle1Animator,
                circle2Animator,
                circle3Animator
        );

        animatorSet.start();
    }

    @Override
    public final void stop() {
        // cancel leaves each view at whatever alpha the fade last set, so zeroing alpha here is
        // what leaves all four hidden.
        lightView.setAlpha(0);
        circle1.setAlpha(0);
        circle2.setAlpha(0);
        circle3.setAlpha(0);

        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
    }

    private static ObjectAnimator createBlinkAnimator(View view, long startDelay) {
        // The keyframes 0, 1, 0 make one cycle a full fade in and out. REVERSE replays them
        // backwards, which gives the same shape, and INFINITE repeats until cancel. The start
        // delay applies only before the first cycle.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, 0,1, 0);
        objectAnimator.setDuration(1000);
        objectAnimator.setStartDelay(startDelay);
        objectAnimator.setRepeatMode(ValueAnimator.REVERSE);
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);

        return objectAnimator;
    }

}
