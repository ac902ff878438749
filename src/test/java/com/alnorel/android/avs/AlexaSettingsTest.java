/*
 * Starts from the Alexa controls sheet of an own camera with Alexa on and taps its settings
 * button. It checks that the started intent carries that camera's id and that the screen's title
 * is correct, then flips the listening switch and waits until the backend row's listening_sound
 * reads "on".
 */
package com.alnorel.android.avs;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.click;
import static com.alnorel.android.start.StartHelper.idle;
import static com.alnorel.android.start.StartHelper.nextStarted;
import static com.alnorel.android.start.StartHelper.start;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.alnorel.android.avs.preferences.AlexaSettingsActivity;
import com.alnorel.android.start.StartHelper;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

/**
 * The controls sheet's settings button opens that camera's Alexa settings, where the listening
 * sound switch is saved on the backend.
 */
public class AlexaSettingsTest extends StartJob {

    @Test
    public void settingsSwitchTheListeningSoundOn() {
        FragmentActivity main = Alexa.tapAlexaIcon("Study", true);
        await("the Alexa controls sheet", () -> Alexa.controls(main.getSupportFragmentManager()))
                .requireView().findViewById(R.id.settings_button).performClick();
        idle();

        Intent intent = nextStarted(main, AlexaSettingsActivity.class);
        long id = Alexa.cameraId("Study");
        // The id travels under CUBE_ID_KEY, and -1 is the value returned when the extra is
        // missing.
        assertEquals(id, intent.getLongExtra("CUBE_ID_KEY", -1));
        // nextStarted only returns the intent that was sent, so the settings activity is started
        // here by hand.
        Activity settings = start(intent);
        assertEquals(settings.getString(R.string.alexa_settings_screen_title), settings.getTitle().toString());
        waitUntil("the listening switch", () -> settings.findViewById(R.id.switchSetting) != null);

        click(settings, R.id.switchSetting);
        // tapAlexaIcon stores listening_sound as "off", so one click must turn it on.
        waitUntil("the backend's listening sound on", () -> "on".equals(StartHelper.backend.store()
                .table("petcubes").get(id).getAsJsonObject("alexa").get("listening_sound").getAsString()));
    }
}
