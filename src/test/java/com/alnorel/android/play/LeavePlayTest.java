package com.alnorel.android.play;

import static com.alnorel.android.start.StartHelper.idle;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertTrue;

import com.alnorel.android.screens.preview.Cameras;
import com.alnorel.android.start.StartJob;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Leaving live play by the back button ends the call and leaves the camera's queue, through the app's signalling. */
@Config(shadows = ShadowCreatedSurfaceView.class)
public class LeavePlayTest extends StartJob {

    @Test
    public void backLeavesTheCamera() {
        PlayActivity play = LivePlayTest.playFromPreview(Cameras.startSignedInWithCamera("Kitchen cam"));

        play.onBackPressed(); // the back key, as the system delivers it
        idle();

        assertTrue(play.isFinishing());
        waitUntil("the camera to be left", () -> !PetCamera.userQueued() && !PetCamera.inCall());
    }
}
