/*
 * Creates a signed-in user with one camera whose stored row claims motion-zone support. It then
 * opens the link through LiveStreamDeepLinkTest.open and checks the PlayActivity intent that
 * follows.
 */
package com.alnorel.android.play;

import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.nextStarted;
import static com.alnorel.android.start.StartHelper.signedInAs;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.screens.preview.Cameras;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

/** The deep link exampleapp://camera/motionzone opens the motion-zone editor on the primary camera, whose Care supports motion zones. */
public class MotionZoneDeepLinkTest extends StartJob {

    @Test
    public void motionZoneLinkOpensTheEditor() {
        backend.addUser(EMAIL, USERNAME, PASSWORD);
        long id = Cameras.addCamera("Garden cam");
        // The row is edited before signedInAs, so the flag is already in the backend when the user
        // signs in.
        backend.store().table("petcubes").update(id, row -> row.getAsJsonObject("care_settings")
                .getAsJsonObject("capabilities").addProperty("motion_zone_support", true));
        signedInAs(EMAIL);

        Intent intent = nextStarted(LiveStreamDeepLinkTest.open("exampleapp://camera/motionzone"), PlayActivity.class);
        assertEquals(id, ((Cube) intent.getParcelableExtra("EXTRA_CUBE")).getId());
        // The same PlayActivity serves this link; only the player-type extra tells it apart from
        // live streaming.
        assertEquals(PlayActivity.PlayerType.MOTION_ZONE, intent.getSerializableExtra("EXTRA_GAME_TYPE"));
    }
}
