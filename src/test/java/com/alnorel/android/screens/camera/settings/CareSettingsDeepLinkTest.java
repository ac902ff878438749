/*
 * Seeds a user and a camera, signs in and starts the launch activity with a VIEW intent for the
 * care link. It then starts the detection settings activity that the splash launched. It waits for
 * the third care-mode button and asserts that the pet row is absent, which tells this screen apart
 * from the care events view.
 */
package com.alnorel.android.screens.camera.settings;

import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.nextStarted;
import static com.alnorel.android.start.StartHelper.signedInAs;
import static com.alnorel.android.start.StartHelper.start;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import com.alnorel.android.R;
import com.alnorel.android.screens.camera.settings.detection.CameraDetectionSettingsActivity;
import com.alnorel.android.screens.preview.Cameras;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

/** The link exampleapp://camera/settings/care opens the care settings of the user's camera, not its care events. */
public class CareSettingsDeepLinkTest extends StartJob {

    @Test
    public void careLinkOpensTheCareSettings() {
        backend.addUser(EMAIL, USERNAME, PASSWORD);
        Cameras.addCamera("Garden cam");
        signedInAs(EMAIL);
        Context context = ApplicationProvider.getApplicationContext();
        Activity splash = start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                .setAction(Intent.ACTION_VIEW).setData(Uri.parse("exampleapp://camera/settings/care")));
        Activity settings = start(nextStarted(splash, CameraDetectionSettingsActivity.class));

        // The assertion comes after this wait so that it runs on a loaded screen; checked earlier,
        // a missing row would pass even on the events view.
        waitUntil("the care modes", () -> settings.findViewById(R.id.third_option_button).isShown());
        assertNull(settings.findViewById(R.id.motion_setting5));
    }
}
