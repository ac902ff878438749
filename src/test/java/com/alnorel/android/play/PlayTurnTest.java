package com.alnorel.android.play;

import static org.junit.Assert.assertTrue;

import com.alnorel.android.start.StartJob;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * The user waits behind another player, watching the camera; when that player leaves, the server
 * gives the user the turn and live play moves from the viewer to the user's own game.
 */
@Config(shadows = ShadowCreatedSurfaceView.class)
public class PlayTurnTest extends StartJob {

    @Test
    public void theUserPlaysWhenThePlayerLeaves() {
        PlayActivity play = MulticastViewerTest.playBusyCamera();

        PetCamera.otherUserPlays(0);

        LivePlayTest.untilFirstFrame(play);
        assertTrue(PetCamera.userQueued() && PetCamera.inCall());
    }
}
