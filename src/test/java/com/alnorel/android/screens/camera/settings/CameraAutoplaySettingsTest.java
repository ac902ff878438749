package com.alnorel.android.screens.camera.settings;

import static com.alnorel.android.start.StartHelper.click;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.waitUntil;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.alnorel.android.play.PetCamera;
import com.alnorel.android.screens.camera.settings.autoplay.CameraSettingsAutoplayActivity;
import com.alnorel.android.screens.preview.Cameras;
import com.alnorel.android.start.StartJob;

import java.util.regex.Pattern;

import org.junit.Test;

/** On a laser camera the user turns autoplay on in its settings; the camera is sent its new settings. */
public class CameraAutoplaySettingsTest extends StartJob {

    private static final Pattern AUTOPLAY_ON = Pattern.compile("\"autoplay\"\\s*:\\s*\\{[^}]*\"is_enabled\"\\s*:\\s*true");

    @Test
    public void autoplayIsTurnedOn() {
        FragmentActivity main = Cameras.startSignedInWithCamera("Kitchen cam", "laser");
        Activity settings = Cameras.openSettings(Cameras.openPreview(main, Cameras.cameraId("Kitchen cam")));
        waitUntil("the autoplay item", () -> settings.findViewById(R.id.so_item_autoplay).isShown());
        click(settings, R.id.so_item_autoplay);
        Activity autoplay = follow(settings, CameraSettingsAutoplayActivity.class);
        android.widget.CompoundButton autoplaySwitch = autoplay.findViewById(R.id.autoplay_switch);

        // A tap before the camera's settings came is undone when they come: the user taps again.
        waitUntil("autoplay on in the camera", () -> {
            if (!autoplaySwitch.isChecked()) {
                click(autoplay, R.id.options_row);
            }
            return AUTOPLAY_ON.matcher(PetCamera.settings()).find();
        });
    }
}
