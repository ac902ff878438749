/*
 * Starts the app's launcher activity with each link through open and reads the activity it starts
 * next through nextStarted. The unknown link is checked first, then the live-stream link, whose
 * PlayActivity intent is started to confirm that the camera goes into a call.
 */
package com.alnorel.android.play;

import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.nextStarted;
import static com.alnorel.android.start.StartHelper.signedInAs;
import static com.alnorel.android.start.StartHelper.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.screens.navigation.MainNavigationActivity;
import com.alnorel.android.screens.preview.Cameras;
import com.alnorel.android.start.StartJob;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * The deep link exampleapp://camera/livestream, which names no camera, plays the user's primary camera live;
 * a link to no screen opens main navigation, and the splash closes behind it.
 */
@Config(shadows = ShadowCreatedSurfaceView.class)
public class LiveStreamDeepLinkTest extends StartJob {

    @Test
    public void liveStreamLinkPlaysThePrimaryCamera() {
        backend.addUser(EMAIL, USERNAME, PASSWORD);
        Cameras.addCamera("Porch cam");
        // Only the second camera's id is kept, because the assertions below expect the link to
        // play this camera and not Porch cam.
        long primary = Cameras.addCamera("Garden cam");
        signedInAs(EMAIL);

        Activity unknown = open("exampleapp://moonbase/launch?code=42");
        nextStarted(unknown, MainNavigationActivity.class);
        assertTrue("the splash finished", unknown.isFinishing());

        Intent intent = nextStarted(open("exampleapp://camera/livestream"), PlayActivity.class);
        // The link names no camera, so this Cube extra shows which camera the app chose.
        assertEquals(primary, ((Cube) intent.getParcelableExtra("EXTRA_CUBE")).getId());
        // Live streaming uses the GAME player type; the motion-zone link sets MOTION_ZONE in the
        // same extra.
        assertEquals(PlayActivity.PlayerType.GAME, intent.getSerializableExtra("EXTRA_GAME_TYPE"));
        LivePlayTest.untilFirstFrame((PlayActivity) start(intent));
        assertTrue(PetCamera.inCall());
    }

    /**
     * Package-private so MotionZoneDeepLinkTest can reuse it. It takes the app's launcher intent,
     * sets its action to VIEW and its data to the link, then starts it.
     */
    static Activity open(String link) {
        Context context = ApplicationProvider.getApplicationContext();
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                .setAction(Intent.ACTION_VIEW).setData(Uri.parse(link)));
    }
}
