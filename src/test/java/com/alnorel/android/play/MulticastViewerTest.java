package com.alnorel.android.play;

import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.click;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.alnorel.android.play.fragments.MulticastingPlayerFragment;
import com.alnorel.android.screens.preview.Cameras;
import com.alnorel.android.start.StartJob;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * The user opens live play of a camera that another user is playing: the server queues the user
 * behind that player, the camera sends the waiting viewer its stream, and live play shows it with
 * the player's name and the wait until the user's turn.
 */
@Config(shadows = ShadowCreatedSurfaceView.class)
public class MulticastViewerTest extends StartJob {

    @Test
    public void aBusyCameraIsWatchedUntilTheUsersTurn() {
        PlayActivity play = playBusyCamera();

        ShadowCreatedSurfaceView.create(play.findViewById(R.id.sv__surface_view));
        waitUntil("the viewer's stream", () -> !play.findViewById(R.id.pb__loading_progress).isShown());
        waitUntil("the player's name", () -> "Rex's walker is playing. Please wait."
                .contentEquals(((TextView) play.findViewById(R.id.player_name)).getText()));
        assertTrue(((TextView) play.findViewById(R.id.stopwatch)).getText().toString().matches("Ready in 1\\d\\d s"));
        assertTrue(PetCamera.userQueued() && PetCamera.inCall());
    }

    /** Another user plays "Kitchen cam"; the user opens its live play from the preview, up to the viewer. */
    static PlayActivity playBusyCamera() {
        FragmentActivity main = Cameras.startSignedInWithCamera("Kitchen cam");
        PetCamera.otherUserPlays(backend.addUser("walker@example.com", "Rex's walker", "Walker-pass1"));
        FragmentActivity preview = (FragmentActivity) Cameras.openPreview(main, Cameras.cameraId("Kitchen cam"));
        waitUntil("the play button", () -> preview.findViewById(R.id.resume_live_stream_icon).isShown());
        click(preview, R.id.resume_live_stream_icon);
        PlayActivity play = (PlayActivity) follow(preview, PlayActivity.class);
        waitUntil("the viewer", () -> {
            Fragment shown = play.getSupportFragmentManager().findFragmentById(R.id.fragments_container);
            return shown instanceof MulticastingPlayerFragment && shown.isResumed();
        });
        return play;
    }
}
