/*
 * Tests the old 4K-fix path from the device-health dialog to the fix result. The test adds a
 * camera on firmware 2.1.0 and a fix record only for 1.9.0, then shows the health dialog for that
 * camera and confirms it. The tutorial opens in fix mode, and its connect button on the last page
 * starts the Fix-4k screen with a SetupInfo carrying FIX and the camera's id. That screen finds no
 * fix for 2.1.0 and shows the success message. The backend logs a health POST for the camera
 * answered with 200.
 */
package com.alnorel.android.screens.setup.old;

import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.click;
import static com.alnorel.android.start.StartHelper.idle;
import static com.alnorel.android.start.StartHelper.nextStarted;
import static com.alnorel.android.start.StartHelper.start;
import static com.alnorel.android.start.StartHelper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.alnorel.android.R;
import com.alnorel.android.screens.home.HomeCameras;
import com.alnorel.android.screens.setup.fix4k.CameraFix4kActivity;
import com.alnorel.android.screens.setup.fix4k.DeviceHealthDialog;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupInfo;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupMode;
import com.alnorel.android.screens.setup.tutorial.SetupTutorialActivity;
import com.alnorel.android.start.StartJob;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The old 4K-fix entry: confirming the device-health dialog opens the old Wi-Fi tutorial in fix
 * mode; on its last page the connect button tries no connection and opens the camera's Fix-4k
 * screen for that camera, which asks the backend for the fix of the camera's firmware: there is
 * none for it (only for an older one), so the camera is reported fixed.
 */
public class OldFixTutorialTest extends StartJob {

    @Test
    public void confirmedFixGoesThroughTheTutorialToTheFixResult() {
        FragmentActivity main = startSignedIn();
        JsonObject camera = HomeCameras.camera("Den cam", "Alnorel Cam");
        camera.addProperty("soft_ver", "2.1.0");
        // The id the backend gave the camera is kept to check the SetupInfo and the health
        // request.
        long id = backend.addCamera(EMAIL, camera).get("id").getAsLong();
        JsonObject fix = new JsonObject();
        // The fix's version differs from the camera's 2.1.0, so no fix matches this camera.
        fix.addProperty("soft_ver", "1.9.0");
        fix.addProperty("key", "fix-key");
        // The binary URL points at the test backend's own base URL.
        fix.addProperty("binary", backend.baseUrl() + "media/fixes/1.9.0.bin");
        backend.store().table("firmware_fixes").insert(fix);
        DeviceHealthDialog dialog = new DeviceHealthDialog();
        // The dialog is given the camera's id by setting its field before it is shown.
        dialog.cubeId = id;
        dialog.show(main.getSupportFragmentManager(), "fix");
        // idle() lets the fragment's dialog be created, so getDialog() below is not null.
        idle();
        dialog.getDialog().findViewById(R.id.ssh_fix_dialog_ok_button).performClick();
        idle();

        Activity tutorial = start(nextStarted(main, SetupTutorialActivity.class));
        ((ViewPager) tutorial.findViewById(R.id.setup_tutorial_view_pager)).setCurrentItem(2);
        idle();
        // On page 2 the connect button opens the fix screen instead of trying a connection.
        click(tutorial, R.id.wifi_tutorial_page3_connect_btn);

        Intent fixScreen = nextStarted(tutorial, CameraFix4kActivity.class);
        // The setup settings travel in the EXTRA_SETUP_INFO extra.
        SetupInfo info = fixScreen.getParcelableExtra("EXTRA_SETUP_INFO");
        assertEquals(SetupMode.FIX, info.getSetupMode());
        assertEquals(id, info.getCubeId());

        Activity fix4k = start(fixScreen);
        // await polls until a dialog exists and returns its message view.
        TextView result = await("the fix result", () -> ShadowDialog.getLatestDialog() == null ? null
                : (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message));
        assertEquals(fix4k.getString(R.string.fix_update_successfully), result.getText().toString());
        // The exact log line ties the health report to this camera's id and a 200 answer.
        assertTrue(backend.requestLog().contains("POST /api/v1/petcubes/" + id + "/health -> 200"));
    }
}
