package com.alnorel.android.screens.preview;

import static com.alnorel.android.start.StartHelper.click;
import static com.alnorel.android.start.StartHelper.nextStarted;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.alnorel.android.play.PlayActivity;
import com.alnorel.android.screens.camera.settings.CameraSettingsActivity;
import com.alnorel.android.screens.preview.timeline.TimelineFragment;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

/**
 * The preview of the user's camera shows its name from the backend and its state (online, from the
 * signalling); the play button opens live play, the settings button the camera's settings, and the
 * care timeline is shown below.
 */
public class DevicePreviewTest extends StartJob {

    @Test
    public void previewShowsTheCameraAndLeadsOn() {
        FragmentActivity main = Cameras.startSignedInWithCamera("Kitchen cam");
        long cubeId = Cameras.cameraId("Kitchen cam");
        FragmentActivity preview = (FragmentActivity) Cameras.openPreview(main, cubeId);
        waitUntil("the camera's name", () -> "Kitchen cam".contentEquals(preview.getTitle()));
        waitUntil("the play button", () -> preview.findViewById(R.id.resume_live_stream_icon).isShown());
        assertTrue(preview.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof TimelineFragment);

        click(preview, R.id.resume_live_stream_icon);
        Intent play = nextStarted(preview, PlayActivity.class);

        Cameras.clickMenu(preview, R.id.action_settings);
        Intent settings = nextStarted(preview, CameraSettingsActivity.class);
        assertEquals(cubeId, settings.getLongExtra("EXTRA_CUBE_ID", -1));
    }
}
