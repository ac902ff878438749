package com.alnorel.android.play;

import static com.alnorel.android.start.StartHelper.click;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertTrue;

import com.alnorel.android.R;
import com.alnorel.android.screens.preview.Cameras;
import com.alnorel.android.setup.TutorialPages;
import com.alnorel.android.start.StartJob;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * The microphone button of live play talks to the pet: once the user allows the microphone, the app
 * streams the user's voice and asks the camera, through the call's update, for the user's audio; a
 * tap stops the talk and another starts it again, while the call goes on.
 */
@Config(shadows = ShadowCreatedSurfaceView.class)
public class TalkTest extends StartJob {

    @Test
    public void micButtonTalksThroughTheCamera() {
        PlayActivity play = LivePlayTest.playFromPreview(Cameras.startSignedInWithCamera("Kitchen cam"));

        tapMic(play);
        TutorialPages.acceptPermissions(play); // the microphone, when the app asks for it
        waitUntil("the camera asked for the user's voice", () -> (PetCamera.callAudio() & 1) != 0);
        waitUntil("the app talking", () -> play.playController.getStatus().getMicActive());

        tapMic(play);
        waitUntil("the talk stopped", () -> !play.playController.getStatus().getMicActive());

        tapMic(play);
        waitUntil("the app talking again", () -> play.playController.getStatus().getMicActive());
        assertTrue((PetCamera.callAudio() & 1) != 0);

        aMoment();
        assertTrue(PetCamera.inCall());
        assertTrue(play.playController.getStatus().isPlaying());
    }

    /** The user taps the microphone a moment after the last tap, as a person does (its answer has come). */
    private static void tapMic(PlayActivity play) {
        aMoment();
        waitUntil("the microphone button", () -> play.findViewById(R.id.mic_btn).isShown()
                && play.findViewById(R.id.mic_btn).isEnabled());
        click(play, R.id.mic_btn);
    }

    private static void aMoment() {
        long moment = System.currentTimeMillis() + 1000;
        waitUntil("a moment", () -> System.currentTimeMillis() > moment);
    }
}
