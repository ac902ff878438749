package com.alnorel.android.play;

import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertNull;

import android.view.MotionEvent;

import androidx.fragment.app.Fragment;

import com.alnorel.android.R;
import com.alnorel.android.screens.preview.Cameras;
import com.alnorel.android.start.StartJob;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** On a camera with a laser that the owner has not let the user use, live play says so and a touch moves no laser. */
@Config(shadows = ShadowCreatedSurfaceView.class)
public class DisabledLaserTest extends StartJob {

    @Test
    public void laserNotAllowedIsExplained() {
        PlayActivity play = LivePlayTest.playFromPreview(Cameras.startSignedInWithCamera("Kitchen cam", "laser"));

        waitUntil("the disabled-laser dialog", () -> {
            Fragment dialog = play.getSupportFragmentManager().findFragmentByTag("DisabledPlayFeaturesDialog");
            return dialog != null && dialog.isResumed() && dialog.requireView().findViewById(R.id.iv_laser).isShown();
        });
        PanTiltTest.touch(play.findViewById(R.id.laser_container), MotionEvent.ACTION_UP, 0.75f, 0.25f);
        assertNull(PetCamera.laserPosition());
    }
}
