/*
 * Opens the settings of the camera Kitchen cam and taps the device info item. It then waits until
 * the version screen shows 2.4.1 as the version text and 3 as the detail text, the values the test
 * expects the backend to hold for that camera.
 */
package com.alnorel.android.screens.camera.settings;

import static com.alnorel.android.start.StartHelper.click;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.waitUntil;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.alnorel.android.screens.camera.settings.version.CameraSettingsVersionActivity;
import com.alnorel.android.screens.preview.Cameras;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

/** The camera's settings open its device info: the firmware and hardware versions the backend holds. */
public class CameraVersionInfoTest extends StartJob {

    @Test
    public void deviceInfoShowsTheBackendsVersions() {
        FragmentActivity main = Cameras.startSignedInWithCamera("Kitchen cam");
        Activity settings = Cameras.openSettings(Cameras.openPreview(main, Cameras.cameraId("Kitchen cam")));

        waitUntil("the device info item", () -> settings.findViewById(R.id.camera_info).isShown());
        click(settings, R.id.camera_info);
        Activity info = follow(settings, CameraSettingsVersionActivity.class);
        // Both texts are checked in one condition, so the wait ends only when the screen shows the
        // two values at the same time.
        waitUntil("the versions", () -> Cameras.shows(info, R.id.version_text, "2.4.1")
                && Cameras.shows(info, R.id.detail_text, "3"));
    }
}
