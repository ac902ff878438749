/*
 * Shows the Bites tutorial page and, after the first layout pass, moves the device image and the
 * blinking animation by amounts scaled to the image's measured height. The title and picture come
 * from the two hook overrides that the base class BTTutorialPageFragment declares.
 */
package com.alnorel.android.screens.setup.tutorial.bt;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.alnorel.android.R;

public class BitesBTTutorialPageFragment extends BTTutorialPageFragment {

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final View deviceImage = view.findViewById(R.id.bt_tutorial_page1_device_image_iv);
        final View blinkingAnimation = view.findViewById(R.id.bt_tutorial_page1_blinking_animation);

        // Measured sizes exist only after layout, so the repositioning waits for a global layout
        // callback. If the observer is null or dead, nothing is moved.
        ViewTreeObserver vto = view.getViewTreeObserver();
        if (vto != null && vto.isAlive()) {
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ViewTreeObserver observer = view.getViewTreeObserver();
                    if (observer != null && observer.isAlive()) {
                        // Removing the listener makes the adjustment run once. Otherwise it would
                        // run again on every later layout pass, including the ones that the
                        // setLayoutParams calls below request.
                        observer.removeOnGlobalLayoutListener(this);
                    }
                    // The casts require both views to sit directly inside a RelativeLayout.
                    RelativeLayout.LayoutParams dif = (RelativeLayout.LayoutParams) deviceImage.getLayoutParams();
                    int imageHeight = deviceImage.getHeight();

                    dif.removeRule(RelativeLayout.ALIGN_TOP);
                    // Pulls the image up by 30 percent of its height, so a 500 px image gets a
                    // topMargin of -150.
                    dif.topMargin = -((int)(imageHeight * 0.3f));

                    deviceImage.setLayoutParams(dif);

                    RelativeLayout.LayoutParams bpar = (RelativeLayout.LayoutParams) blinkingAnimation.getLayoutParams();
                    bpar.removeRule(RelativeLayout.ALIGN_TOP);
                    // Anchors the animation to the image's bottom edge instead of its top.
                    bpar.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.bt_tutorial_page1_device_image_iv);
                    bpar.topMargin = 0;
                    blinkingAnimation.setLayoutParams(bpar);

                    // The offsets scale with the image height: for 500 px, translationX becomes
                    // -79 and translationY becomes -91, because (int) truncates 79.0 and 91.0.
                    blinkingAnimation.setTranslationX(-((int)(imageHeight * 0.158f)));
                    blinkingAnimation.setTranslationY(-((int)(imageHeight * 0.182f)));
                }
            });
        }


    }

    @Override
    protected final String getTitle() {
        return getString(R.string.alnorel_bites);
    }

    @Override
    protected final int getImageResId() {
        return R.drawable.img_alnorel_bites;
    }
}
