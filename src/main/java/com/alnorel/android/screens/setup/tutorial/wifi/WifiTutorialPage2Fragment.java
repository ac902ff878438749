/*
 * Wi-Fi tutorial page whose trace view blinks while the fragment is started. The trace is looked
 * up in onViewCreated, which runs before onStart. onStart builds a fresh alpha animation and
 * onStop cancels it, so the animator field is non-null only between those two calls.
 */
package com.alnorel.android.screens.setup.tutorial.wifi;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;

import com.alnorel.android.R;

public class WifiTutorialPage2Fragment extends WifiTutorialPageFragment {
    private View trace;
    private Animator animator;

    public static WifiTutorialPageFragment newInstance(WifiTutorialPageFragment.PageOptions options) {
        if (options == null) {
            throw new IllegalArgumentException("PageOptions can't be null");
        }
        Bundle args = createArguments(options);
        WifiTutorialPageFragment fragment = new WifiTutorialPage2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.fragment_wifi_tutorial_page2;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        trace = view.findViewById(R.id.wifi_tutorial_page2_trace);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Cancels any leftover animator first, so two animators never run on the same view.
        stopAnimation();
        //noinspection ObjectAnimatorBinding
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(trace, View.ALPHA, 0, 1, 0);
        objectAnimator.setDuration(1000);
        objectAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        animator = objectAnimator;
        animator.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopAnimation();
    }

    /**
     * Setting the field to null makes repeated calls harmless, which lets both onStart and onStop
     * call this.
     */
    private void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
