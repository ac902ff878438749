/*
 * Opens the camera's info screen from its settings, types a 31-character name into the rename
 * dialog and confirms it. It then checks that the dialog stays open with a length error and that
 * the camera's petcubes row on the backend still holds the old name. The backend is read right
 * after the click, with no wait, so the test passes only if the refused name is never written.
 */
package com.alnorel.android.screens.camera.settings;

import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.click;
import static com.alnorel.android.start.StartHelper.clickDialogButton;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.alnorel.android.screens.camera.settings.info.CameraSettingsEditInfoActivity;
import com.alnorel.android.screens.preview.Cameras;
import com.alnorel.android.start.StartJob;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** A camera name longer than 30 characters is refused in the dialog; the backend keeps the old name. */
public class CameraRenameRefusedTest extends StartJob {

    @Test
    public void tooLongNameIsRefused() {
        FragmentActivity main = Cameras.startSignedInWithCamera("Kitchen cam");
        // The id is kept so that the camera's backend row can be read at the end.
        long cubeId = Cameras.cameraId("Kitchen cam");
        Activity settings = Cameras.openSettings(Cameras.openPreview(main, cubeId));
        waitUntil("the camera's profile button", () -> settings.findViewById(R.id.edit_cube_profile_btn).isShown());
        click(settings, R.id.edit_cube_profile_btn);
        Activity info = follow(settings, CameraSettingsEditInfoActivity.class);
        waitUntil("the camera's name", () -> Cameras.shows(info, R.id.camera_edit_name, "Kitchen cam"));
        click(info, R.id.camera_edit_name);

        // This name is 31 characters long, one more than the 30 given to the error template below.
        Cameras.typeInDialog("A camera name of thirty-one chr");
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);

        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming must leave the dialog showing, because a closed dialog would mean the name
        // was accepted.
        assertTrue(dialog.isShowing());
        com.google.android.material.textfield.TextInputLayout input = dialog.findViewById(R.id.text_input_layout);
        // The expected error is cube_name_length_template filled with 1 and 30. It is compared as
        // a String because getError returns a CharSequence.
        assertEquals(info.getString(R.string.cube_name_length_template, 1, 30), String.valueOf(input.getError()));
        // Reads the name field of this camera's row straight from the backend's petcubes table.
        assertEquals("Kitchen cam", backend.store().table("petcubes").get(cubeId).get("name").getAsString());
    }
}
