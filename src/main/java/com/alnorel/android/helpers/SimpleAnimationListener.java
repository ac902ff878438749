package com.alnorel.android.helpers;

import android.view.animation.Animation;

/**
 * Animation listener with empty callbacks, so a subclass overrides only the ones it needs.
 */
public class SimpleAnimationListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
