/*
 * Wi-Fi tutorial page whose only extra behaviour is a pulsing fade on the view with id iv_wifi.
 * onViewCreated finds that view, onStart starts an endless alpha animation on it, and onStop
 * cancels the animation. The animation therefore runs only while the fragment is started, and a
 * new animator is made on each start.
 */
package com.alnorel.android.setup.screens.tutorial.wifi;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.R;

public class WifiTutorialPage2Fragment extends WifiTutorialPageFragment {

    private Animator animator;
    private View animatedView;

    private ObjectAnimator createAlphaAnimator(View view) {
        // Alpha goes from 0 to 1 and back to 0 within each 1000 ms cycle. A repeat count of -1 is
        // ValueAnimator.INFINITE, so the animation never ends by itself.
        ObjectAnimator walkingAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, 0F, 1F, 0F);
        walkingAnimator.setDuration(1000);
        walkingAnimator.setRepeatMode(ValueAnimator.REVERSE);
        walkingAnimator.setRepeatCount(-1);
        return walkingAnimator;
    }

    @NonNull
    public static WifiTutorialPageFragment createInstance(@NonNull final PageOptions options) {
        if (options == null) {
            throw new IllegalArgumentException("PageOptions can't be null");
        }
        final Bundle arguments = createArguments(options);
        final WifiTutorialPageFragment fragment
                = new WifiTutorialPage2Fragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_wifi_tutorial_page_2;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Cancelling first means a repeated onStart leaves at most one animator running on the
        // view.
        cancelAnimation();
        animator = createAlphaAnimator(animatedView);
        animator.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        cancelAnimation();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        animatedView = view.findViewById(R.id.iv_wifi);
    }
}
