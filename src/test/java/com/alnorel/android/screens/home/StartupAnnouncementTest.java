/*
 * Checks that an announcement served through the test's remote config appears as a dialog on a
 * signed-in Home and closes with its close button. The config entry is put in once per class,
 * before the app starts. The test waits for the latest showing dialog whose R.id.text reads the
 * served title, clicks R.id.secondaryImage, and runs pending work before checking that the dialog
 * is hidden.
 */
package com.alnorel.android.screens.home;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.idle;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.widget.TextView;

import com.alnorel.android.R;
import com.alnorel.android.start.StartHelper;
import com.alnorel.android.start.StartJob;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Remote Config serves a device announcement (common__device_announcement): Home shows it at start, and its close button dismisses it. */
public class StartupAnnouncementTest extends StartJob {

    @BeforeClass
    public static void served() {
        // A one-item JSON array; its title is the text the test later waits for, and the other
        // fields fill the rest of the announcement.
        StartHelper.remoteConfig.put("common__device_announcement", "[{\"id\": \"night-vision\","
                + " \"lottie_animation_url\": \"https://vendor.example/night.json\", \"image_url\": \"https://vendor.example/night.png\", \"title\": \"Night vision is here\","
                + " \"start_time\": \"0\", \"end_time\": \"4102444800\","
                + " \"bullets\": [{\"icon_url\": \"https://vendor.example/moon.png\", \"description\": \"See in the dark\"}],"
                + " \"action\": {\"text\": \"Learn more\", \"url\": \"https://vendor.example/night\"}}]");
    }

    @Test
    public void announcementShownAndDismissed() {
        startSignedIn();
        // The lambda returns null until a showing dialog with the served title exists, and returns
        // that dialog once it does.
        Dialog dialog = await("the announcement", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView title = d == null ? null : d.findViewById(R.id.text);
            return title != null && d.isShowing() && "Night vision is here".contentEquals(title.getText()) ? d : null;
        });
        dialog.findViewById(R.id.secondaryImage).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }
}
