package com.alnorel.android.screens.profile.settings.ptt;

import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.click;
import static com.alnorel.android.start.StartHelper.waitUntil;

import android.app.Activity;
import android.widget.CompoundButton;

import com.alnorel.android.R;
import com.alnorel.android.screens.preview.Cameras;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

/**
 * In the video settings of a camera with sound, the user turns on "mute when I speak" (the camera's
 * push-to-talk mode); the backend keeps it.
 */
public class MuteWhenSpeakTest extends StartJob {

    @Test
    public void muteWhenSpeakingIsSaved() {
        Activity settings = Cameras.openSettings(Cameras.openPreview(Cameras.startSignedInWithCamera("Kitchen cam", "sound"),
                Cameras.cameraId("Kitchen cam")));
        long cubeId = Cameras.cameraId("Kitchen cam");
        waitUntil("the video item", () -> settings.findViewById(R.id.so_cameraview_item).isShown());
        click(settings, R.id.so_cameraview_item);
        // The camera talks both ways (no push-to-talk yet): for a camera the switch shows that as on.
        waitUntil("the mute-when-speak switch", () -> settings.findViewById(R.id.mute_switch) != null
                && settings.findViewById(R.id.mute_switch).isShown()
                && ((CompoundButton) settings.findViewById(R.id.mute_switch)).isChecked());
        click(settings, R.id.mute_option);

        waitUntil("push-to-talk on the backend", () -> {
            com.google.gson.JsonObject s = backend.store().table("petcubes").get(cubeId).getAsJsonObject("settings");
            return s.has("ptt") && s.get("ptt").getAsBoolean();
        });
    }
}
