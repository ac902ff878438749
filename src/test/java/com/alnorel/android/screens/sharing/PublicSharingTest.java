/*
 * Signs in, adds a camera with no family or friends through SharedCamera, opens its sharing hub
 * and picks the public option. Once the controls toggle exists and the sharing start time shows
 * some text, the test flips the toggle and presses the dialog's positive button. It then polls the
 * backend's petcubes row for that camera until its settings carry isAdvancedPublicShared as true.
 */
package com.alnorel.android.screens.sharing;

import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.click;
import static com.alnorel.android.start.StartHelper.clickDialogButton;
import static com.alnorel.android.start.StartHelper.waitUntil;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.alnorel.android.start.StartJob;
import com.google.gson.JsonObject;

import org.junit.Test;

/** Public sharing: the owner turns on sharing the camera's controls with everyone; the backend keeps it. */
public class PublicSharingTest extends StartJob {

    @Test
    public void ownerSharesControlsPublicly() {
        FragmentActivity main = startSignedIn();
        long cubeId = SharedCamera.add(new int[0], new int[0]);

        Activity hub = SharedCamera.openHub(main, cubeId);
        click(hub, R.id.sharing_option_public);
        // The public screen appears only after the click, so the toggle is fetched once this wait
        // ends; fetching it earlier would give null.
        waitUntil("the public screen", () -> hub.findViewById(R.id.toggle_controls_sharing) != null);
        ToggleButton toggle = hub.findViewById(R.id.toggle_controls_sharing);
        // The toggle is pressed only after the start time shows text, that is, after the screen
        // has filled in the sharing times.
        waitUntil("the sharing times shown", () -> {
            TextView since = hub.findViewById(R.id.sharing_start_time);
            return since != null && since.getText().length() > 0;
        });
        toggle.performClick();
        // The positive button of the dialog that follows the toggle is pressed before the backend
        // is checked.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);

        waitUntil("public controls at the backend", () -> {
            // Until the change arrives, settings may be missing or may lack the flag, so both
            // cases are checked before the boolean is read.
            JsonObject settings = backend.store().table("petcubes").get(cubeId).getAsJsonObject("settings");
            return settings != null && settings.has("isAdvancedPublicShared")
                    && settings.get("isAdvancedPublicShared").getAsBoolean();
        });
    }
}
