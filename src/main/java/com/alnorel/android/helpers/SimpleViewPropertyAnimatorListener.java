package com.alnorel.android.helpers;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;

/**
 * View property animator listener with empty callbacks, so a subclass overrides only the ones it
 * needs.
 */
public class SimpleViewPropertyAnimatorListener implements ViewPropertyAnimatorListener {

    @Override
    public void onAnimationStart(View view) {
    }

    @Override
    public void onAnimationEnd(View view) {
    }

    @Override
    public void onAnimationCancel(View view) {
    }
}
