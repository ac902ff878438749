package com.alnorel.android.play;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.click;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.alnorel.android.R;
import com.alnorel.android.metrics.CallEndValue;
import com.alnorel.android.play.fragments.CallingFragment;
import com.alnorel.android.play.fragments.PlayEndedFragment;
import com.alnorel.android.screens.preview.Cameras;
import com.alnorel.android.start.StartJob;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The camera hangs up during live play: the app's signalling gets its bye, the game stops and
 * live play shows the ended screen, whose retry calls the camera again. The metrics the phone keeps
 * to send give the ended call's deinit the code of the call's end action.
 */
@Config(shadows = ShadowCreatedSurfaceView.class)
public class PlayEndedTest extends StartJob {

    @Test
    public void cameraHangUpShowsTheEndedScreen() {
        PlayActivity play = LivePlayTest.playFromPreview(Cameras.startSignedInWithCamera("Kitchen cam"));

        PetCamera.hangUp();

        waitUntil("the ended screen", () -> shown(play) instanceof PlayEndedFragment && shown(play).isResumed());
        // The user retries a moment later, as a person does: the camera has the app's dequeue and
        // the app its answer (an answer still on its way when the new call listens for the camera's
        // dequeues is taken as one, and the new call ends at once).
        waitUntil("the app's dequeue at the camera", () -> !PetCamera.userQueued());
        long moment = System.currentTimeMillis() + 500;
        waitUntil("a moment", () -> System.currentTimeMillis() > moment);
        click(play, R.id.retry_button);
        waitUntil("the calling screen", () -> shown(play) instanceof CallingFragment);

        // The call was played from the preview.
        assertEquals(CallEndValue.Action.PreviewWillDisappear.getActionValue(),
                (int) await("the call's deinit in the phone's metrics", PlayEndedTest::deinitReason));
    }

    /** The reason of the call's deinit among the metrics the phone keeps to send (an event a line), or null. */
    private static Integer deinitReason() {
        File kept = new File(ApplicationProvider.getApplicationContext().getFilesDir(), "DeviceMetricsCache");
        try {
            Matcher deinit = Pattern.compile("\"type\":\"call_deinit\".*?\"reason\":(\\d+)[,}]")
                    .matcher(kept.exists() ? new String(Files.readAllBytes(kept.toPath())) : "");
            return deinit.find() ? Integer.valueOf(deinit.group(1)) : null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Fragment shown(PlayActivity play) {
        return play.getSupportFragmentManager().findFragmentById(R.id.fragments_container);
    }
}
