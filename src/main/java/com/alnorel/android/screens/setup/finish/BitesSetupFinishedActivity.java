/*
 * Finished-setup screen for the Bites device, built on SetupFinishedActivity. It removes the laser
 * view and, once the device image has been measured, moves the image and the light by fractions of
 * the image's height. It also supplies the device name and image resource and injects its
 * dependencies through the setup-finished component.
 */
package com.alnorel.android.screens.setup.finish;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.alnorel.android.AlnorelApplication;
import com.alnorel.android.R;

public class BitesSetupFinishedActivity extends SetupFinishedActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final ViewGroup container = (ViewGroup) findViewById(R.id.setup_finished_container);
        final View image = findViewById(R.id.setup_finished_device_image_iv);
        final View light = findViewById(R.id.setup_finished_light);
        final View laser = findViewById(R.id.setup_finished_laser);
        // Removed from the container rather than hidden, so the laser takes no part in layout.
        container.removeView(laser);

        ViewTreeObserver viewTreeObserver = image.getViewTreeObserver();
        if (viewTreeObserver != null && viewTreeObserver.isAlive()) {
            // The offsets depend on the image's measured height, which is 0 before the first
            // layout pass, so the work waits for a global layout callback.
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ViewTreeObserver viewTreeObserver = image.getViewTreeObserver();
                    if (viewTreeObserver != null && viewTreeObserver.isAlive()) {
                        // Removing the listener makes this run only once, because the
                        // setLayoutParams calls below start another layout pass.
                        viewTreeObserver.removeOnGlobalLayoutListener(this);
                    }
                    RelativeLayout.LayoutParams imageParams =
                            (RelativeLayout.LayoutParams) image.getLayoutParams();
                    final int imageHeight = image.getHeight();
                    imageParams.removeRule(RelativeLayout.ALIGN_TOP);
                    // The negative margin lifts the image by 30% of its height. For a 400 px
                    // image, topMargin = -(int)(400 × 0.3) = -120.
                    imageParams.topMargin = -(int) (imageHeight * 0.3f);
                    image.setLayoutParams(imageParams);

                    RelativeLayout.LayoutParams lightParams =
                            (RelativeLayout.LayoutParams) light.getLayoutParams();
                    lightParams.removeRule(RelativeLayout.ALIGN_TOP);
                    // The light is anchored to the image's bottom edge with no margin, so the
                    // translations below are measured from there.
                    lightParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.setup_finished_device_image_iv);
                    lightParams.topMargin = 0;
                    light.setLayoutParams(lightParams);
                    // The translations shift the light left and up by fractions of the image
                    // height. For 400 px, translationX = -(int)63.2 = -63 and translationY =
                    // -(int)72.8 = -72.
                    light.setTranslationX(-(int) (imageHeight * 0.158f));
                    light.setTranslationY(-(int) (imageHeight * 0.182f));
                }
            });
        }
    }

    @Override
    protected final void injectDependencies() {
        // Builds a setup-finished component on top of the application component and injects this
        // activity's fields from it.
        DaggerSetupFinishedComponent.builder()
                .applicationComponent(AlnorelApplication.getInstance().getApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected final String getDeviceName() {
        return getString(R.string.alnorel_bites);
    }

    @Override
    protected final int getDeviceImageRes() {
        return R.drawable.img_alnorel_bites;
    }
}
