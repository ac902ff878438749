/*
 * Starts Home with one care-enabled camera, taps its care icon and waits for the sheet dialog that
 * holds the switch control. Tapping off must set care_enabled to false in the stored camera's
 * care_settings. After that, the switch must become enabled again and the sheet's tint view must
 * be hidden.
 */
package com.alnorel.android.screens.home;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.idle;
import static com.alnorel.android.start.StartHelper.shows;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.alnorel.android.start.StartJob;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Home's care-mode sheet: the awake camera's care icon opens the sheet, switching care off puts the
 * camera to sleep on the backend, and the switch can be used again.
 */
public class HomeCareModeTest extends StartJob {

    @Test
    public void careSheetPutsTheCameraToSleep() {
        FragmentActivity main = HomeCameras.startSignedInWith(HomeCameras.careCamera("Living room", "Alnorel Cam"));
        // The icon is checked for null before isShown, so the wait keeps polling until the card
        // has bound it.
        waitUntil("the care icon", () -> shows(main, "Living room")
                && main.findViewById(R.id.iv_care_status) != null && main.findViewById(R.id.iv_care_status).isShown());
        main.findViewById(R.id.iv_care_status).performClick();
        idle();

        Dialog sheet = await("the care sheet", () -> {
            // ShadowDialog gives the newest dialog; it only counts once it is showing and holds
            // the switch, which tells the care sheet apart from any other dialog.
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.switch_control) != null ? d : null;
        });
        sheet.findViewById(R.id.off_button).performClick();
        idle();
        waitUntil("care off on the backend", () -> {
            // get(0) is the one camera seeded for this account; the wait ends when its stored
            // care_enabled reads false.
            JsonObject settings = backend.store().table("petcubes").list().get(0).getAsJsonObject("care_settings");
            return !settings.get("care_enabled").getAsBoolean();
        });
        View control = sheet.findViewById(R.id.switch_control);
        waitUntil("the switch usable again", control::isEnabled);
        assertFalse(sheet.findViewById(R.id.care_tint_view).isShown());
    }
}
