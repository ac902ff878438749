package com.alnorel.android.play;

import static com.alnorel.android.start.StartHelper.click;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.idle;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.alnorel.android.play.fragments.PlayOnboardingFragment;
import com.alnorel.android.screens.play.VideoPlayerFragment;
import com.alnorel.android.screens.preview.Cameras;
import com.alnorel.android.start.StartJob;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * The preview's play button opens live play: the calling screen shows while the app's signalling
 * (queue, invite, update) connects to the camera, then gives way to the video player, whose
 * player shows the camera's stream once the surface is there and gets the video stats live play
 * reports each second.
 */
@Config(shadows = ShadowCreatedSurfaceView.class)
public class LivePlayTest extends StartJob {

    @Test
    public void playButtonConnectsToTheCamera() {
        PlayActivity play = playFromPreview(Cameras.startSignedInWithCamera("Kitchen cam"));
        assertTrue(PetCamera.userQueued() && PetCamera.inCall());
        // Live play hands its video stats to the player each second; with them the player's hint goes.
        waitUntil("the video stats", () -> play.findViewById(R.id.hint_name).getVisibility() == View.GONE);
    }

    /** From the main navigation to live play of the user's camera "Kitchen cam", its first frame shown. */
    static PlayActivity playFromPreview(FragmentActivity main) {
        FragmentActivity preview = (FragmentActivity) Cameras.openPreview(main, Cameras.cameraId("Kitchen cam"));
        waitUntil("the play button", () -> preview.findViewById(R.id.resume_live_stream_icon).isShown());
        click(preview, R.id.resume_live_stream_icon);
        return untilFirstFrame((PlayActivity) follow(preview, PlayActivity.class));
    }

    /** Live play, once started, to its first frame shown. */
    static PlayActivity untilFirstFrame(PlayActivity play) {
        // The owner's first play shows the safety onboarding over the player; its pages are read through.
        waitUntil("the player", () -> shown(play) instanceof VideoPlayerFragment && shown(play).isResumed());
        surfaceCreated(play);
        // The app's player plays the camera's stream: its first frame has come.
        waitUntil("the first frame", () -> play.playController.getStatus().isPlaying()
                && !play.playController.getStatus().isPreFirstFrame());
        return play;
    }

    /** The screen live play shows; the owner's safety onboarding is read on, page by page. */
    static Fragment shown(PlayActivity play) {
        Fragment shown = play.getSupportFragmentManager().findFragmentById(R.id.fragments_container);
        if (shown instanceof PlayOnboardingFragment && shown.isResumed()) {
            shown.requireView().findViewById(R.id.next_button).performClick();
        }
        return shown;
    }

    /** The window system creates the player's surface. */
    static void surfaceCreated(FragmentActivity play) {
        ShadowCreatedSurfaceView.create(play.findViewById(R.id.container_surface));
        idle();
    }
}
