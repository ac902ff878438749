/*
 * Drives the fence editor through the settings hub's fences row and the fences list's Add button,
 * taps Satellite in the map-type dialog, then reopens the dialog and checks that its Satellite
 * radio button is checked. The hub and the text-based row lookup are shared with
 * TrackerMeasurementSettingsTest. mapTypes taps the editor's map-type button on every call, so the
 * final check reads the dialog opened the second time, not the one that was tapped.
 */
package com.alnorel.tracker.settings;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.click;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static com.alnorel.tracker.settings.TrackerMeasurementSettingsTest.hub;
import static com.alnorel.tracker.settings.TrackerMeasurementSettingsTest.row;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.alnorel.android.start.StartJob;
import com.alnorel.tracker.settings.fence.VirtualFencesActivity;
import com.alnorel.tracker.settings.fence.management.VirtualFenceManagementActivity;

import org.junit.Test;

/**
 * The fence editor (the fences list's Add, from the settings hub's row): Satellite picked in its
 * map-type dialog, the dialog opened again shows Satellite picked.
 */
public class TrackerFenceMapTypeTest extends StartJob {

    @Test
    public void mapTypeDialogShowsSatelliteOncePicked() {
        Activity hub = hub();
        await("the fences row", () -> row(hub, hub.getString(R.string.settings_virtual_fences))).performClick();
        Activity list = follow(hub, VirtualFencesActivity.class);
        click(list, com.alnorel.android.libstyle.R.id.positiveButton);
        FragmentActivity editor = (FragmentActivity) follow(list, VirtualFenceManagementActivity.class);
        // Taps wait until the loading layout has left VISIBLE, so the map-type button is pressed
        // on a loaded editor.
        waitUntil("the editor ready", () -> editor.findViewById(R.id.loading_layout).getVisibility() != View.VISIBLE);

        // First opening: tapping the Satellite entry picks it.
        mapTypes(editor).findViewById(com.alnorel.android.libstyle.R.id.mapTypeSatellite).performClick();
        // Second opening: the entry is found again in the dialog that mapTypes has just reopened.
        View satellite = mapTypes(editor).findViewById(com.alnorel.android.libstyle.R.id.mapTypeSatellite);
        // The checked state lives on the radio button nested inside the Satellite entry's view.
        assertTrue("Satellite shown picked", ((RadioButton) satellite.findViewById(com.alnorel.android.libstyle.R.id.radioButton)).isChecked());
    }

    /** The map-type dialog, opened by the editor's map-type button. */
    private static View mapTypes(FragmentActivity editor) {
        click(editor, R.id.b_map_type);
        return await("the map-type dialog", () -> {
            // The dialog is found by its fragment tag.
            Fragment dialog = editor.getSupportFragmentManager().findFragmentByTag("MapTypeDialogFragment");
            // A dialog fragment that is being removed, such as the first one closing, gives null,
            // so only a live dialog's view is returned.
            return dialog == null || dialog.isRemoving() ? null : dialog.getView();
        });
    }
}
