package com.alnorel.android.play;

import static com.alnorel.android.start.StartHelper.click;
import static com.alnorel.android.start.StartHelper.waitUntil;

import androidx.fragment.app.Fragment;

import com.alnorel.android.R;
import com.alnorel.android.play.fragments.PlayPrivacyModeFragment;
import com.alnorel.android.screens.preview.Cameras;
import com.alnorel.android.start.StartJob;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * The owner of a camera with privacy mode turns it on from live play: the camera is told through
 * the app's signalling, and live play gives way to the privacy-mode screen.
 */
@Config(shadows = ShadowCreatedSurfaceView.class)
public class PrivacyModeTest extends StartJob {

    @Test
    public void privacyButtonTurnsTheCameraPrivate() {
        PlayActivity play = LivePlayTest.playFromPreview(Cameras.startSignedInWithCamera("Kitchen cam", "privacy_mode"));
        waitUntil("the privacy button", () -> play.findViewById(R.id.play_button).isShown());

        click(play, R.id.play_button);

        waitUntil("the camera private", PetCamera::privacyMode);
        waitUntil("the privacy-mode screen", () -> {
            Fragment shown = play.getSupportFragmentManager().findFragmentById(R.id.fragments_container);
            return shown instanceof PlayPrivacyModeFragment && shown.isResumed();
        });
    }
}
