/*
 * Goes from sign-in with one camera through its preview and settings to the info screen, renames
 * the camera in the name dialog and confirms. The test polls the petcubes row on the backend until
 * its top-level name changes. Only after that does it check the name inside the row's settings
 * object, so that assertion never runs before the save has landed.
 */
package com.alnorel.android.screens.camera.settings;

import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.click;
import static com.alnorel.android.start.StartHelper.clickDialogButton;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.alnorel.android.screens.camera.settings.info.CameraSettingsEditInfoActivity;
import com.alnorel.android.screens.preview.Cameras;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

/** From the preview the user opens the camera's settings and renames the camera; the backend keeps the name. */
public class CameraRenameTest extends StartJob {

    @Test
    public void cameraIsRenamed() {
        FragmentActivity main = Cameras.startSignedInWithCamera("Kitchen cam");
        // The id is looked up while the camera still has its old name, and it keys the backend row
        // that is checked at the end.
        long cubeId = Cameras.cameraId("Kitchen cam");
        Activity settings = Cameras.openSettings(Cameras.openPreview(main, cubeId));

        waitUntil("the camera's profile button", () -> settings.findViewById(R.id.edit_cube_profile_btn).isShown());
        click(settings, R.id.edit_cube_profile_btn);
        Activity info = follow(settings, CameraSettingsEditInfoActivity.class);
        // Waiting for the old name makes sure the info screen has loaded the camera before its
        // name field is clicked.
        waitUntil("the camera's name", () -> Cameras.shows(info, R.id.camera_edit_name, "Kitchen cam"));
        click(info, R.id.camera_edit_name);
        Cameras.typeInDialog("Den cam");
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);

        // The wait polls because the save reaches the backend only some time after the dialog's
        // button is clicked.
        waitUntil("the new name on the backend", () -> "Den cam".equals(
                backend.store().table("petcubes").get(cubeId).get("name").getAsString()));
        // The same name is expected twice in the row: in its own name field and in the name of its
        // settings object.
        assertEquals("Den cam", backend.store().table("petcubes").get(cubeId)
                .getAsJsonObject("settings").get("name").getAsString());
    }
}
