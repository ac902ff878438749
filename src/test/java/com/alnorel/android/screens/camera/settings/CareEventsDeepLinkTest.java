/*
 * Seeds the backend with a user and a camera whose care triggers enable both human and pet, but
 * whose push notifications have pet off. It signs in and starts the app's launch activity with a
 * VIEW intent for the care events link. On the detection settings screen that the splash starts,
 * the test taps the first check box of the pet row like a user would. It then polls until the
 * backend's push list has pet enabled while human stays enabled. Pet starts off, so the tap is a
 * visible change.
 */
package com.alnorel.android.screens.camera.settings;

import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.idle;
import static com.alnorel.android.start.StartHelper.nextStarted;
import static com.alnorel.android.start.StartHelper.signedInAs;
import static com.alnorel.android.start.StartHelper.start;
import static com.alnorel.android.start.StartHelper.waitUntil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.alnorel.android.R;
import com.alnorel.android.screens.camera.settings.detection.CameraDetectionSettingsActivity;
import com.alnorel.android.screens.preview.Cameras;
import com.alnorel.android.start.StartJob;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

/** The link exampleapp://camera/settings/care/events opens the camera's care events; the user turns pet alerts on. */
public class CareEventsDeepLinkTest extends StartJob {

    @Test
    public void petAlertsAreSaved() {
        backend.addUser(EMAIL, USERNAME, PASSWORD);
        long cubeId = Cameras.addCamera("Garden cam");
        // The row is changed before sign-in and start, so the app reads these settings when it
        // first loads the camera.
        backend.store().table("petcubes").update(cubeId, row -> {
            JsonObject care = row.getAsJsonObject("care_settings");
            // Both trigger types are enabled, while push has pet disabled. The final check needs
            // pet to turn on and human to keep its value.
            care.add("triggers", JsonParser.parseString("[{\"type\":\"human\",\"enabled\":true},{\"type\":\"pet\",\"enabled\":true}]"));
            care.getAsJsonObject("notifications").add("push",
                    JsonParser.parseString("[{\"type\":\"human\",\"enabled\":true},{\"type\":\"pet\",\"enabled\":false}]"));
        });
        signedInAs(EMAIL);
        Context context = ApplicationProvider.getApplicationContext();
        // The launch intent of the app's own package, made a VIEW intent with the link as its
        // data, stands for the user opening the link.
        Activity splash = start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                .setAction(Intent.ACTION_VIEW).setData(Uri.parse("exampleapp://camera/settings/care/events")));
        Activity settings = start(nextStarted(splash, CameraDetectionSettingsActivity.class));

        waitUntil("the pet row", () -> settings.findViewById(R.id.motion_setting5) != null
                && settings.findViewById(R.id.motion_setting5).isShown());
        // first_check_box is looked up inside the pet row, so the tap lands on that row's box and
        // not on a box with the same id in another row.
        View petAlerts = settings.findViewById(R.id.motion_setting5).findViewById(R.id.first_check_box);
        petAlerts.setPressed(true); // a user's tap
        petAlerts.performClick();
        petAlerts.setPressed(false);
        idle();

        waitUntil("pet alerts on, human alerts kept", () -> {
            String push = backend.store().table("petcubes").get(cubeId).getAsJsonObject("care_settings")
                    .getAsJsonObject("notifications").get("push").toString();
            // Matching the serialized JSON text works only while each entry is written with type
            // before enabled and without spaces, the same form as the seeded text.
            return push.contains("{\"type\":\"pet\",\"enabled\":true}") && push.contains("{\"type\":\"human\",\"enabled\":true}");
        });
    }
}
