/*
 * Starts signed in with a camera created with the extra argument camera_rotation, opens its video
 * settings and then the rotation row. It picks the fourth entry of the rotation dialog and polls
 * the camera's petcubes row on the backend until its settings hold video:picture_rotation equal to
 * 180.
 */
package com.alnorel.android.screens.camera.settings;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.click;
import static com.alnorel.android.start.StartHelper.idle;
import static com.alnorel.android.start.StartHelper.waitUntil;

import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.widget.ListView;

import com.alnorel.android.R;
import com.alnorel.android.screens.preview.Cameras;
import com.alnorel.android.start.StartJob;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** In the camera's video settings the user turns the picture upside down; the backend keeps the rotation. */
public class CameraVideoRotationTest extends StartJob {

    @Test
    public void rotationIsSaved() {
        Activity settings = Cameras.openSettings(Cameras.openPreview(Cameras.startSignedInWithCamera("Kitchen cam", "camera_rotation"),
                Cameras.cameraId("Kitchen cam")));
        // The id is looked up by the same name as above, and it keys the backend row read in the
        // final wait.
        long cubeId = Cameras.cameraId("Kitchen cam");
        waitUntil("the video item", () -> settings.findViewById(R.id.so_cameraview_item).isShown());
        click(settings, R.id.so_cameraview_item);
        // options is checked for null before isShown, because findViewById returns null while the
        // row is not in the layout.
        waitUntil("the rotation row", () -> settings.findViewById(R.id.options) != null
                && settings.findViewById(R.id.options).isShown());
        click(settings, R.id.options);

        // The lambda returns null until the latest dialog is an AlertDialog, and only then returns
        // its list.
        ListView rotations = await("the rotations dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                ? ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() : null);
        // Position 3 is the fourth row, and the final wait expects that choice to be stored as
        // 180.
        rotations.performItemClick(rotations.getAdapter().getView(3, null, rotations), 3, rotations.getItemIdAtPosition(3));
        idle();

        // The wait polls because the choice reaches the backend only after the click's work has
        // run.
        waitUntil("180 degrees on the backend", () -> backend.store().table("petcubes").get(cubeId)
                .getAsJsonObject("settings").get("video:picture_rotation").getAsInt() == 180);
    }
}
