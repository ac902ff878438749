/*
 * Finished-setup screen for the camera device, built on SetupFinishedActivity. It hides the light
 * and, after the first layout, places the laser a fixed fraction of the image's height above the
 * image's bottom edge. It also supplies the camera's name and image and injects the presenter
 * through the setup-finished component.
 */
package com.alnorel.android.screens.setup.finish;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.alnorel.android.AlnorelApplication;
import com.alnorel.android.R;

public class CameraSetupFinishedActivity extends SetupFinishedActivity {
    @Override
    protected final void injectDependencies() {
        // The setup-finished component is built from the application component and fills this
        // activity's injected fields.
        DaggerSetupFinishedComponent.builder()
                .applicationComponent(AlnorelApplication.getInstance().getApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final View image = findViewById(R.id.setup_finished_device_image_iv);
        final View light = findViewById(R.id.setup_finished_light);
        final View laser = findViewById(R.id.setup_finished_laser);
        // GONE rather than INVISIBLE, so the light also gives up its space in the layout.
        light.setVisibility(View.GONE);

        ViewTreeObserver viewTreeObserver = image.getViewTreeObserver();
        if (viewTreeObserver != null && viewTreeObserver.isAlive()) {
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ViewTreeObserver viewTreeObserver = image.getViewTreeObserver();
                    if (viewTreeObserver != null && viewTreeObserver.isAlive()) {
                        // Self-removal makes this run once; otherwise the setLayoutParams call
                        // below would retrigger it on every layout pass.
                        viewTreeObserver.removeOnGlobalLayoutListener(this);
                    }
                    RelativeLayout.LayoutParams params =
                            (RelativeLayout.LayoutParams) laser.getLayoutParams();
                    params.removeRule(RelativeLayout.ALIGN_TOP);
                    // Switching from top to bottom alignment makes the margin count up from the
                    // image's bottom edge. For a 500 px image, bottomMargin = (int)(500 × 0.58) =
                    // 290.
                    params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.setup_finished_device_image_iv);
                    params.bottomMargin = (int) (image.getHeight() * 0.58f);
                    laser.setLayoutParams(params);
                }
            });
        }
    }

    @Override
    protected final String getDeviceName() {
        return getString(R.string.alnorel_camera);
    }

    @Override
    protected final int getDeviceImageRes() {
        return R.drawable.img_alnorel_camera;
    }
}
