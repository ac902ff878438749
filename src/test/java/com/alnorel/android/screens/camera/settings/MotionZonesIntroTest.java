/*
 * Seeds a user and a camera whose care capabilities report motion_zone_support, starts signed in
 * and opens that camera's settings. Tapping the motion-zone item shows a Compose introduction. The
 * test finds its draw button by the text of a string resource, clicks it, and checks that the next
 * started activity is the player with the motion-zone player type.
 */
package com.alnorel.android.screens.camera.settings;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.click;
import static com.alnorel.android.start.StartHelper.idle;
import static com.alnorel.android.start.StartHelper.nextStarted;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import androidx.compose.ui.semantics.SemanticsNode;

import com.alnorel.android.R;
import com.alnorel.android.play.PlayActivity;
import com.alnorel.android.screens.home.ComposeNodes;
import com.alnorel.android.screens.preview.Cameras;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

/** A camera with no motion zone yet: its settings' motion-zone item explains zones first, then opens the zone player. */
public class MotionZonesIntroTest extends StartJob {

    @Test
    public void introOpensTheZonePlayer() {
        backend.addUser(EMAIL, USERNAME, PASSWORD);
        long cubeId = Cameras.addCamera("Kitchen cam");
        // The capability is set on the backend row before the app starts, so the app reads it when
        // the settings load.
        backend.store().table("petcubes").update(cubeId, row -> row.getAsJsonObject("care_settings")
                .getAsJsonObject("capabilities").addProperty("motion_zone_support", true));
        Activity settings = Cameras.openSettings(Cameras.openPreview(Cameras.startSignedIn(), cubeId));
        waitUntil("the motion-zone item", () -> settings.findViewById(R.id.inline_motion_detection_item).isShown());
        click(settings, R.id.inline_motion_detection_item);

        // The button is searched for inside content_container by the text of
        // button_draw_motion_zones, and await keeps trying while the introduction is not yet on
        // screen.
        SemanticsNode draw = await("the introduction's button", () -> ComposeNodes.clickable(
                settings.findViewById(R.id.content_container), settings.getString(R.string.button_draw_motion_zones)));
        ComposeNodes.click(draw);
        idle();

        Intent intent = nextStarted(settings, PlayActivity.class);
        // The player type travels as the serializable extra EXTRA_GAME_TYPE, so comparing it with
        // MOTION_ZONE checks the intent that the draw button built.
        assertEquals(PlayActivity.PlayerType.MOTION_ZONE, intent.getSerializableExtra("EXTRA_GAME_TYPE"));
    }
}
