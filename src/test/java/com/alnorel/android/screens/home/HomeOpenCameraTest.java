/*
 * Signs in with one camera and taps the first card in Home's device list. The preview activity
 * must start with extra_cube_id equal to the id the backend gave the camera. That Intent is then
 * started, and the preview must show the camera's name.
 */
package com.alnorel.android.screens.home;

import static com.alnorel.android.start.StartHelper.idle;
import static com.alnorel.android.start.StartHelper.nextStarted;
import static com.alnorel.android.start.StartHelper.shows;
import static com.alnorel.android.start.StartHelper.start;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alnorel.android.R;
import com.alnorel.android.screens.preview.DevicePreviewActivity;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

/** Tapping a camera's card on Home opens that camera's preview screen. */
public class HomeOpenCameraTest extends StartJob {

    @Test
    public void cameraCardOpensDevicePreview() {
        FragmentActivity main = HomeCameras.startSignedInWithCameras("Living room", "Alnorel Cam");
        waitUntil("the camera's card", () -> shows(main, "Living room"));
        RecyclerView devices = main.findViewById(R.id.home_devices);
        // Position 0 is the only card; findViewHolderForAdapterPosition gives null for an item not
        // laid out, so this runs after the name shows.
        devices.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();

        Intent intent = nextStarted(main, DevicePreviewActivity.class);
        long cubeId = backendCameraId("Living room");
        // If the extra is absent, getLongExtra returns the default -1 and the comparison fails.
        assertEquals(cubeId, intent.getLongExtra("extra_cube_id", -1));
        Activity preview = start(intent);
        waitUntil("the preview screen", () -> shows(preview, "Living room"));
    }

    /**
     * Looks the camera up by name in the backend's petcubes table and returns the first match's
     * id; it throws if nothing matches.
     */
    private static long backendCameraId(String name) {
        return com.alnorel.android.start.StartHelper.backend.store().table("petcubes")
                .find(row -> name.equals(row.get("name").getAsString())).get(0).get("id").getAsLong();
    }
}
