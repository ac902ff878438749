package com.alnorel.android.avs;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.waitUntil;

import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.alnorel.android.avs.controls.AlexaControlsDialogFragment;
import com.alnorel.android.start.StartHelper;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

/**
 * With Alexa on for an own camera, Home's Alexa icon opens the controls sheet; switching the mic
 * off there mutes it on the backend.
 */
public class AlexaControlsTest extends StartJob {

    @Test
    public void controlsSheetMutesTheMic() {
        FragmentActivity main = Alexa.tapAlexaIcon("Hall", true);
        AlexaControlsDialogFragment controls = await("the Alexa controls sheet",
                () -> Alexa.controls(main.getSupportFragmentManager()));
        controls.requireView().findViewById(R.id.switch_alexa).findViewById(R.id.off_button).performClick();

        long id = Alexa.cameraId("Hall");
        waitUntil("the backend's mic muted", () -> "on".equals(StartHelper.backend.store()
                .table("petcubes").get(id).getAsJsonObject("alexa").get("mute_mic").getAsString()));
    }
}
