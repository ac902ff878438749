/*
 * Opens the detection settings of the single seeded camera, taps the third care-mode option and
 * waits for care_enabled in the camera's care_settings on the backend to read false.
 */
package com.alnorel.android.screens.camera.settings;

import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.click;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.waitUntil;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.alnorel.android.screens.camera.settings.detection.CameraDetectionSettingsActivity;
import com.alnorel.android.screens.preview.Cameras;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

/** In the camera's detection settings the user puts Care to sleep; the backend keeps Care off. */
public class CameraDetectionSettingsTest extends StartJob {

    @Test
    public void careModeSleepIsSaved() {
        FragmentActivity main = Cameras.startSignedInWithCamera("Kitchen cam");
        long cubeId = Cameras.cameraId("Kitchen cam");
        Activity settings = Cameras.openSettings(Cameras.openPreview(main, cubeId));

        waitUntil("the detection item", () -> settings.findViewById(R.id.detection).isShown());
        click(settings, R.id.detection);
        Activity detection = follow(settings, CameraDetectionSettingsActivity.class);
        // The third option is clicked only once it is shown, since the modes appear after the
        // screen loads.
        waitUntil("the care modes", () -> detection.findViewById(R.id.third_option_button).isShown());
        click(detection, R.id.third_option_button);

        // The stored row is read anew on each poll, so the condition becomes true once the app's
        // update reaches the backend. A missing care_settings or care_enabled would throw a
        // NullPointerException inside the poll.
        waitUntil("Care off on the backend", () -> !backend.store().table("petcubes").get(cubeId)
                .getAsJsonObject("care_settings").get("care_enabled").getAsBoolean());
    }
}
