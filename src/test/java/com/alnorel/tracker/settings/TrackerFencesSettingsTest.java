/*
 * Seeds the backend's tracker_fences table with one fence centred on the user's location. The test
 * then goes from the hub to the fences list to the editor and saves a fence named Park at that
 * same spot. It answers the overlap dialog with its negative button, switches the fence's type and
 * saves again. Every check reads the backend table: it still has one row after the refusal, then
 * holds a Park row with its type, radius and position.
 */
package com.alnorel.tracker.settings;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.click;
import static com.alnorel.android.start.StartHelper.clickDialogButton;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.type;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static com.alnorel.tracker.home.TrackerHomeTest.USER;
import static com.alnorel.tracker.settings.TrackerMeasurementSettingsTest.hub;
import static com.alnorel.tracker.settings.TrackerMeasurementSettingsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.alnorel.android.R;
import com.alnorel.android.start.StartJob;
import com.alnorel.tracker.settings.fence.VirtualFencesActivity;
import com.alnorel.tracker.settings.fence.management.VirtualFenceManagementActivity;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.google.maps.android.SphericalUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The virtual fences screen, opened from the settings hub's row, lists the backend's fences; its
 * Add opens the fence editor at the user's location. A safe zone there would overlap the no-go zone
 * Garden: the editor refuses it until the user confirms (here the user goes back to editing), and
 * the fence, made a no-go zone, is saved on the backend.
 */
public class TrackerFencesSettingsTest extends StartJob {

    @Test
    public void editorRefusesAnOverlappingFenceAndSavesAValidOne() {
        JsonObject garden = new JsonObject();
        garden.addProperty("deviceId", "TRK-1");
        garden.addProperty("name", "Garden");
        garden.addProperty("seq", 1);
        garden.addProperty("type", 1);
        // Coordinates are stored as rounded micro-degrees; a latitude of 48.1234567 becomes
        // 48123457.
        garden.addProperty("lat", Math.round(USER.latitude * 1e6));
        garden.addProperty("lng", Math.round(USER.longitude * 1e6));
        // An 80-metre radius around the user's location means a new fence placed there overlaps
        // Garden.
        garden.addProperty("radius", 80.0);
        // The fence is inserted before the hub opens, so the list loads it from the backend.
        backend.store().table("tracker_fences").insert(garden);
        Activity hub = hub();
        await("the fences row", () -> row(hub, hub.getString(R.string.settings_virtual_fences))).performClick();
        Activity list = follow(hub, VirtualFencesActivity.class);
        // Waiting for Garden's row makes sure the list has loaded before Add is tapped.
        await("the backend's fence", () -> row(list, "Garden"));

        click(list, com.alnorel.android.libstyle.R.id.positiveButton);
        Activity editor = follow(list, VirtualFenceManagementActivity.class);
        waitUntil("the editor ready", () -> editor.findViewById(R.id.loading_layout).getVisibility() != View.VISIBLE);
        type(editor, R.id.et_name, "Park");
        click(editor, R.id.b_save);
        // The dialog shown after the save must carry the overlap title.
        AlertDialog overlap = await("the overlap refused", () -> (AlertDialog) ShadowDialog.getLatestDialog());
        assertEquals(editor.getString(R.string.tracker_safety_zone_overlap_title), shadowOf(overlap).getTitle().toString());
        // The negative button returns to editing rather than confirming.
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        // Only Garden remains, so the refused save wrote nothing.
        assertEquals(1, backend.store().table("tracker_fences").size());

        click(editor, R.id.tv_type_no_go_zone);
        click(editor, R.id.b_save);
        // The supplier stays null until a row named Park exists.
        JsonObject park = await("the fence saved", () -> backend.store().table("tracker_fences")
                .find(f -> "Park".equals(f.get("name").getAsString())).stream().findFirst().orElse(null));
        assertEquals(1, park.get("type").getAsInt());
        // The test never enters a radius, so 50 is the radius the editor saved without one.
        assertEquals(50.0, park.get("radius").getAsDouble(), 0);
        // Micro-degrees are divided by 1e6 to get back to degrees.
        LatLng at = new LatLng(park.get("lat").getAsLong() / 1e6, park.get("lng").getAsLong() / 1e6);
        // Five metres covers micro-degree rounding, since 1e-6 of a degree of latitude is about
        // 0.11 m.
        assertTrue("at the user's location", SphericalUtil.computeDistanceBetween(at, USER) < 5);
        // A successful save finishes the editor.
        waitUntil("the editor closed", editor::isFinishing);
    }
}
