package com.alnorel.android.setup.screens.finish;

import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.idle;
import static com.alnorel.android.start.StartHelper.start;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.alnorel.android.R;
import com.alnorel.android.screens.navigation.MainNavigationActivity;
import com.alnorel.android.setup.CamWizard;
import com.alnorel.android.setup.ComposeClicks;
import com.alnorel.android.setup.SetupPaths;
import com.alnorel.android.start.StartJob;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import stub.backend.CamerasApi;
import stub.backend.SetupApi;

/**
 * The Cam wizard to its end: the QR code shown, the camera reads it and comes online, the app
 * confirms the camera's registration with the backend and opens the setup-finished screen for it;
 * done there offers smart detection, and enabling it reads the camera's care plan from the backend
 * (none: nothing is bought) and goes on to the main screen.
 */
public class CamSetupFinishTest extends StartJob {

    @Test
    public void cameraComingOnlineFinishesTheSetup() {
        Activity finish = smartDetectionOffer(cube());
        long cameraId = backend.store().table("petcubes").list().get(0).get("id").getAsLong();
        assertTrue(backend.store().table("petcubes").get(cameraId).get("registration_confirmed").getAsBoolean());
        assertTrue(ComposeClicks.click(finish, finish.getString(R.string.setup_finish_smart_detection_enable_btn)));

        SetupPaths.nextScreen(finish, MainNavigationActivity.class);
        assertTrue(backend.requestLog().contains("GET /api/v1/care/petcubes/" + cameraId + " -> 200"));
    }

    /** The Cam wizard to the setup-finished screen of the camera that came online, its smart-detection offer shown. */
    static Activity smartDetectionOffer(JsonObject cube) {
        Activity setup = CamWizard.toQrCode();
        View shown = setup.findViewById(R.id.view_setup_root_generate_qrcode)
                .findViewById(com.alnorel.android.libstyle.R.id.positiveButton);
        String token = backend.store().table(SetupApi.INTENTS).list().get(0).get("setup_token").getAsString();
        SetupApi.cameraOnline(backend.store(), token, cube);
        shown.performClick();
        idle();

        Activity finish = start(SetupPaths.nextScreen(setup, SetupFinishedActivity.class));
        assertEquals(finish.getString(R.string.setup_finish_title),
                ((TextView) finish.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(View.GONE, finish.findViewById(R.id.setup_finished_done_btn).getVisibility());

        View done = finish.findViewById(R.id.vSetupButtons).findViewById(com.alnorel.android.libstyle.R.id.positiveButton);
        waitUntil("the camera loaded", done::isEnabled);
        done.performClick();
        String enable = finish.getString(R.string.setup_finish_smart_detection_enable_btn);
        waitUntil("the smart-detection offer", () -> ComposeClicks.find(finish, enable) != null);
        return finish;
    }

    static JsonObject cube() {
        JsonObject cube = new JsonObject();
        cube.addProperty("name", "Alnorel Cam");
        cube.addProperty("device_type", "cam");
        cube.addProperty("soft_ver", "1.0.0");
        cube.add("capabilities", new JsonArray());
        return cube;
    }
}
