/*
 * Drives the camera settings screen through the video item and the night vision row, picks the
 * second entry of the night vision modes dialog, then polls the settings text the camera has been
 * sent until it holds an ON night vision mode. Each waitUntil holds the test until the view that
 * the next click targets is shown.
 */
package com.alnorel.android.screens.camera.settings;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.click;
import static com.alnorel.android.start.StartHelper.idle;
import static com.alnorel.android.start.StartHelper.waitUntil;

import android.app.Activity;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.alnorel.android.R;
import com.alnorel.android.play.PetCamera;
import com.alnorel.android.screens.preview.Cameras;
import com.alnorel.android.start.StartJob;

import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** In the camera's video settings the user sets night vision always on; the camera is sent its new mode. */
public class CameraNightVisionSettingsTest extends StartJob {

    /**
     * Finds a night_vision JSON object whose mode is "ON", with any spacing around the colons. The
     * [^}]* part keeps the search inside that one object. For example, {"night_vision": {"x":1,
     * "mode" : "ON"}} matches, but {"night_vision":{}},"mode":"ON" does not.
     */
    private static final Pattern ALWAYS_ON = Pattern.compile("\"night_vision\"\\s*:\\s*\\{[^}]*\"mode\"\\s*:\\s*\"ON\"");

    @Test
    public void nightVisionIsAlwaysOn() {
        Activity settings = Cameras.openSettings(Cameras.openPreview(Cameras.startSignedInWithCamera("Kitchen cam"),
                Cameras.cameraId("Kitchen cam")));
        waitUntil("the video item", () -> settings.findViewById(R.id.so_cameraview_item).isShown());
        click(settings, R.id.so_cameraview_item);
        // The row is checked for null before isShown, because findViewById returns null while the
        // row is not yet in the layout.
        waitUntil("the night vision row", () -> settings.findViewById(R.id.ll_night_vision_row) != null
                && settings.findViewById(R.id.ll_night_vision_row).isShown());
        click(settings, R.id.ll_night_vision_row);
        // The mode text must first show entry 0 of the modes array, so the pick of entry 1 below
        // starts from a known mode and is a real change.
        waitUntil("the camera's mode", () -> Cameras.shows(settings, R.id.cube_camera_settings_night_vision_mode_text,
                settings.getResources().getStringArray(R.array.camera_settings_night_vision_modes)[0]));

        click(settings, R.id.cube_camera_settings_night_vision_button);
        // The lambda returns null until the latest dialog is an AlertDialog, and only then returns
        // its list.
        ListView modes = await("the modes dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                ? ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() : null);
        // Clicks position 1, the second mode, the way a tap would: the row's view, its position
        // and its item id all go to the list's item click listener.
        modes.performItemClick(modes.getAdapter().getView(1, null, modes), 1, modes.getItemIdAtPosition(1));
        idle();

        // Passes once the pattern is found anywhere in the settings text that PetCamera reports.
        waitUntil("night vision on in the camera", () -> ALWAYS_ON.matcher(PetCamera.settings()).find());
    }
}
