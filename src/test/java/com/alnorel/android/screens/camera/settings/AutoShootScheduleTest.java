package com.alnorel.android.screens.camera.settings;

import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.click;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.waitUntil;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.alnorel.android.screens.camera.settings.autoshoot.AutoShootSettingsActivity;
import com.alnorel.android.screens.preview.Cameras;
import com.alnorel.android.start.StartJob;

import com.google.gson.JsonObject;

import org.junit.Test;

/** From the camera's settings the user turns on treats by schedule; the backend keeps the camera's autoshoot on. */
public class AutoShootScheduleTest extends StartJob {

    @Test
    public void treatSchedulingIsTurnedOn() {
        FragmentActivity main = Cameras.startSignedInWithCamera("Kitchen cam");
        long cubeId = Cameras.cameraId("Kitchen cam");
        Activity settings = Cameras.openSettings(Cameras.openPreview(main, cubeId));
        waitUntil("the schedule item", () -> settings.findViewById(R.id.so_autopilot_item).isShown());
        click(settings, R.id.so_autopilot_item);
        Activity schedule = follow(settings, AutoShootSettingsActivity.class);

        waitUntil("the settings loaded", () -> schedule.findViewById(R.id.auto_shoot_treat_in_schedule_switch).isEnabled()
                && !schedule.findViewById(R.id.loader_circle).isShown());
        click(schedule, R.id.auto_shoot_treat_in_schedule_switch);

        waitUntil("autoshoot on the backend", () -> {
            JsonObject stored = backend.store().table("petcubes").get(cubeId).getAsJsonObject("settings");
            return stored.has("isAutoShootEnabled") && stored.get("isAutoShootEnabled").getAsBoolean();
        });
    }
}
