package com.alnorel.android.avs;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.idle;
import static com.alnorel.android.start.StartHelper.nextStarted;
import static com.alnorel.android.start.StartHelper.start;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.alnorel.android.avs.controls.AlexaControlsDialogFragment;
import com.alnorel.android.avs.preferences.AlexaSettingsActivity;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

/**
 * With Alexa on for an own camera, Home's Alexa icon opens the controls sheet, and its settings
 * button opens that camera's Alexa settings.
 */
public class AlexaControlsTest extends StartJob {

    @Test
    public void alexaIconOpensControlsAndSettings() {
        FragmentActivity main = Alexa.tapAlexaIcon("Hall", true);
        AlexaControlsDialogFragment controls = await("the Alexa controls sheet",
                () -> Alexa.controls(main.getSupportFragmentManager()));
        controls.requireView().findViewById(R.id.settings_button).performClick();
        idle();

        Intent intent = nextStarted(main, AlexaSettingsActivity.class);
        assertEquals(Alexa.cameraId("Hall"), intent.getLongExtra("CUBE_ID_KEY", -1));
        Activity settings = start(intent);
        assertEquals(settings.getString(R.string.alexa_settings_screen_title), settings.getTitle().toString());
    }
}
