/*
 * Replaces the backend's settings PATCH for the test camera with a handler that sleeps a second
 * and then merges the request's JSON keys into the stored settings object. The test opens the
 * autoshoot schedule screen from the camera settings, flips the schedule switch and waits for
 * isAutoShootEnabled to become true in the store. Its final check is that the switch is still on
 * after the slow reply.
 */
package com.alnorel.android.screens.camera.settings;

import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.click;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.waitUntil;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.alnorel.android.screens.camera.settings.autoshoot.AutoShootSettingsActivity;
import com.alnorel.android.screens.preview.Cameras;
import com.alnorel.android.start.StartJob;

import com.google.gson.JsonObject;

import stub.backend.Reply;

import org.junit.Test;

/** From the camera's settings the user turns on treats by schedule; the backend keeps the camera's autoshoot on. */
public class AutoShootScheduleTest extends StartJob {

    @Test
    public void treatSchedulingIsTurnedOn() {
        FragmentActivity main = Cameras.startSignedInWithCamera("Kitchen cam");
        long cubeId = Cameras.cameraId("Kitchen cam");
        // The backend answers the change after a second, as over a slow network.
        backend.router().patch("api/v1/petcubes/" + cubeId + "/settings", req -> {
            // The delay runs inside the stub's handler, so the app gets a reply only after a
            // second.
            Thread.sleep(1000);
            // Each key of the request body overwrites the same key in the row's settings object,
            // and the reply's data is the whole merged settings object.
            return Reply.data(backend.store().table("petcubes").update(cubeId, row -> req.json().entrySet()
                    .forEach(e -> row.getAsJsonObject("settings").add(e.getKey(), e.getValue()))).get("settings"));
        });
        Activity settings = Cameras.openSettings(Cameras.openPreview(main, cubeId));
        waitUntil("the schedule item", () -> settings.findViewById(R.id.so_autopilot_item).isShown());
        click(settings, R.id.so_autopilot_item);
        Activity schedule = follow(settings, AutoShootSettingsActivity.class);

        // The switch is tapped only once it is enabled and the loader is gone, so the tap lands on
        // loaded settings.
        waitUntil("the settings loaded", () -> schedule.findViewById(R.id.auto_shoot_treat_in_schedule_switch).isEnabled()
                && !schedule.findViewById(R.id.loader_circle).isShown());
        click(schedule, R.id.auto_shoot_treat_in_schedule_switch);

        waitUntil("autoshoot on the backend", () -> {
            JsonObject stored = backend.store().table("petcubes").get(cubeId).getAsJsonObject("settings");
            return stored.has("isAutoShootEnabled") && stored.get("isAutoShootEnabled").getAsBoolean();
        });
        // A slow answer is no failure: the switch stays on.
        assertTrue(((CompoundButton) schedule.findViewById(R.id.auto_shoot_treat_in_schedule_switch)).isChecked());
    }
}
