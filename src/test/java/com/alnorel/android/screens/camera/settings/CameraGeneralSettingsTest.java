/*
 * Opens the general settings of the seeded camera, waits for its name and a treat limit of 2 to
 * show, opens the limit picker, picks the list's third row and waits until flingsLimitPerHour is 3
 * in the stored settings.
 */
package com.alnorel.android.screens.camera.settings;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.click;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.idle;
import static com.alnorel.android.start.StartHelper.waitUntil;

import android.app.Activity;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.alnorel.android.screens.camera.settings.general.CameraSettingsGeneralActivity;
import com.alnorel.android.screens.preview.Cameras;
import com.alnorel.android.start.StartJob;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** In the camera's general settings the user sets how many treats its friends may fling; the backend keeps it. */
public class CameraGeneralSettingsTest extends StartJob {

    @Test
    public void treatLimitIsSaved() {
        FragmentActivity main = Cameras.startSignedInWithCamera("Kitchen cam");
        long cubeId = Cameras.cameraId("Kitchen cam");
        Activity settings = Cameras.openSettings(Cameras.openPreview(main, cubeId));
        waitUntil("the general item", () -> settings.findViewById(R.id.so_general_item).isShown());
        click(settings, R.id.so_general_item);
        Activity general = follow(settings, CameraSettingsGeneralActivity.class);
        waitUntil("the camera's name", () -> Cameras.shows(general, R.id.camera_settings_general_name, "Kitchen cam"));
        // The expected text is built from the app's own format string with the value 2, so the
        // check follows any change of wording.
        waitUntil("the treat limit", () -> Cameras.shows(general, R.id.camera_settings_general_treat_limit_text,
                general.getString(R.string.camera_settings_treat_limit_value, 2)));

        click(general, R.id.camera_settings_general_dispense_treat);
        // await polls the latest dialog until it is an AlertDialog and returns its list view. A
        // null result means keep waiting.
        ListView limits = await("the limits dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                ? ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() : null);
        // performItemClick needs the row's view, position and id. Position 2 is the third row, and
        // the test expects it to mean 3 treats.
        limits.performItemClick(limits.getAdapter().getView(2, null, limits), 2, limits.getItemIdAtPosition(2));
        idle();

        // has is checked first because get on an absent key returns null, and getAsInt would then
        // fail.
        waitUntil("3 treats on the backend", () -> backend.store().table("petcubes").get(cubeId)
                .getAsJsonObject("settings").has("flingsLimitPerHour") && backend.store().table("petcubes")
                .get(cubeId).getAsJsonObject("settings").get("flingsLimitPerHour").getAsInt() == 3);
    }
}
