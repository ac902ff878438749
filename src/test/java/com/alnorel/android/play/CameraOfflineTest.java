/*
 * Sets up a camera whose care settings allow motion zones, marks it offline, and opens live play
 * through the motion-zone deep link. It waits until the camera-offline screen is the resumed
 * fragment in the play container, then taps that screen's image_view and checks that the activity
 * is finishing.
 */
package com.alnorel.android.play;

import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.nextStarted;
import static com.alnorel.android.start.StartHelper.signedInAs;
import static com.alnorel.android.start.StartHelper.start;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.alnorel.android.R;
import com.alnorel.android.play.fragments.CameraOfflineFragment;
import com.alnorel.android.screens.preview.Cameras;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

/**
 * The motion-zone editor polls its camera's status through the app's signalling: a camera that
 * has lost its uplink is reported so, and live play shows the camera-offline screen, whose back
 * arrow leaves.
 */
public class CameraOfflineTest extends StartJob {

    @Test
    public void offlineCameraShowsTheOfflineScreen() {
        backend.addUser(EMAIL, USERNAME, PASSWORD);
        long id = Cameras.addCamera("Garden cam");
        // motion_zone_support is written to the stored row before sign-in, so the app reads it
        // along with the camera.
        backend.store().table("petcubes").update(id, row -> row.getAsJsonObject("care_settings")
                .getAsJsonObject("capabilities").addProperty("motion_zone_support", true));
        signedInAs(EMAIL);
        // The camera is marked offline before play starts, so it is already offline when live play
        // opens.
        PetCamera.setOffline(true);

        PlayActivity play = (PlayActivity) start(nextStarted(
                LiveStreamDeepLinkTest.open("exampleapp://camera/motionzone"), PlayActivity.class));

        waitUntil("the offline screen", () -> {
            Fragment shown = play.getSupportFragmentManager().findFragmentById(R.id.fragments_container);
            return shown instanceof CameraOfflineFragment && shown.isResumed();
        });
        play.findViewById(R.id.image_view).performClick();
        assertTrue(play.isFinishing());
    }
}
