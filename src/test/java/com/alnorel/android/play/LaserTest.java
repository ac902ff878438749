package com.alnorel.android.play;

import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.click;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import com.alnorel.android.R;
import com.alnorel.android.screens.preview.Cameras;
import com.alnorel.android.start.StartJob;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * On a camera whose laser the user may use, a touch on the live picture moves the laser there: a
 * touch right of and above the centre sends the camera a point right of and above its centre. The
 * laser button switches the laser and nothing else.
 */
@Config(shadows = ShadowCreatedSurfaceView.class)
public class LaserTest extends StartJob {

    @Test
    public void touchMovesTheLaser() {
        backend.addUser(EMAIL, USERNAME, PASSWORD);
        long id = Cameras.addCamera("Kitchen cam", "laser");
        backend.store().table("petcubes").update(id, row -> {
            row.addProperty("i_can_use_laser", true);
            row.addProperty("initial_laser_state", true);
        });
        PlayActivity play = LivePlayTest.playFromPreview(Cameras.startSignedIn());
        View laser = play.findViewById(R.id.laser_container);
        waitUntil("the laser", laser::isShown);

        PanTiltTest.touch(laser, MotionEvent.ACTION_DOWN, 0.75f, 0.25f);
        PanTiltTest.touch(laser, MotionEvent.ACTION_UP, 0.75f, 0.25f);

        waitUntil("the laser moved", () -> PetCamera.laserPosition() != null);
        int[] point = PetCamera.laserPosition();
        assertTrue(point[0] > 0 && point[1] > 0);

        // The laser button switches the laser only: the privacy button stays, the camera stays public.
        click(play, R.id.laser_btn);
        assertTrue(play.findViewById(R.id.play_button).isEnabled() && !PetCamera.privacyMode());
    }
}
