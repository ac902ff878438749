/*
 * Walks from the Alexa controls sheet of a camera with Alexa on to its settings and then to the
 * sign-out screen, starting each one by hand from the intent the previous screen sent. After
 * tapping log out, it waits until the backend row's alexa_state is "off" and the sign-out screen
 * is finishing.
 */
package com.alnorel.android.avs;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.click;
import static com.alnorel.android.start.StartHelper.idle;
import static com.alnorel.android.start.StartHelper.nextStarted;
import static com.alnorel.android.start.StartHelper.start;
import static com.alnorel.android.start.StartHelper.waitUntil;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.alnorel.android.avs.authentication.AlexaSignOutActivity;
import com.alnorel.android.avs.preferences.AlexaSettingsActivity;
import com.alnorel.android.start.StartHelper;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

/**
 * From the Alexa settings of a camera, the sign-out screen hides its progress bar while nothing loads,
 * and signing out turns the camera's Alexa off on the backend.
 */
public class AlexaSignOutTest extends StartJob {

    @Test
    public void signOutTurnsAlexaOff() {
        FragmentActivity main = Alexa.tapAlexaIcon("Den", true);
        await("the Alexa controls sheet", () -> Alexa.controls(main.getSupportFragmentManager()))
                .requireView().findViewById(R.id.settings_button).performClick();
        idle();
        // Robolectric only records a started intent, so start launches the settings screen from
        // it.
        Activity settings = start(nextStarted(main, AlexaSettingsActivity.class));
        waitUntil("the sign-out button", () -> settings.findViewById(R.id.signOutButton) != null);

        click(settings, R.id.signOutButton);
        Activity signOut = start(nextStarted(settings, AlexaSignOutActivity.class));
        // Nothing loads yet, so the screen's progress bar goes away.
        waitUntil("the progress bar hidden", () -> signOut.findViewById(R.id.activity_progress).getVisibility() == View.GONE);
        // Log out is tapped only after the progress bar is gone, so the click reaches a screen
        // that is not loading.
        click(signOut, R.id.logOutButton);

        long id = Alexa.cameraId("Den");
        waitUntil("the backend's Alexa state off", () -> "off".equals(StartHelper.backend.store()
                .table("petcubes").get(id).getAsJsonObject("alexa").get("alexa_state").getAsString()));
        // Both checks are polled one after the other, so the test passes whichever of the two
        // happens first.
        waitUntil("the sign-out screen closing", signOut::isFinishing);
    }
}
