package com.alnorel.android.play;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.alnorel.android.R;
import com.alnorel.android.play.fragments.PlayEndedFragment;
import com.alnorel.android.screens.preview.Cameras;
import com.alnorel.android.start.StartJob;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The camera's stream stops reaching the player during live play: once no frame has come for the
 * app's session-health time (15 s, its Remote Config default), live play ends on the ended screen.
 */
@Config(shadows = ShadowCreatedSurfaceView.class)
public class StalledStreamTest extends StartJob {

    @Test
    public void stalledStreamEndsThePlay() throws InterruptedException {
        PlayActivity play = LivePlayTest.playFromPreview(Cameras.startSignedInWithCamera("Kitchen cam"));

        PetCamera.streamStops();

        long deadline = System.currentTimeMillis() + 30_000;
        while (!ended(play) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }
        assertTrue("the ended screen", ended(play));
    }

    private static boolean ended(PlayActivity play) {
        Fragment shown = play.getSupportFragmentManager().findFragmentById(R.id.fragments_container);
        return shown instanceof PlayEndedFragment && shown.isResumed();
    }
}
