/*
 * Sets up an own camera with Alexa on and the mic muted, plus one care video an hour old. It then
 * opens that camera's preview, taps the Alexa icon on the timeline and checks that the controls
 * sheet's Alexa switch is unchecked.
 */
package com.alnorel.android.avs;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.idle;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.Checkable;

import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.alnorel.android.avs.controls.AlexaControlsDialogFragment;
import com.alnorel.android.screens.preview.Cameras;
import com.alnorel.android.start.StartJob;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

import stub.backend.CameraCareApi;

/**
 * With Alexa on and the mic muted for an own camera, the Alexa icon of the preview's timeline opens
 * the controls sheet with the mic off, as Home's icon does.
 */
public class AlexaPreviewControlsTest extends StartJob {

    @Test
    public void previewIconOpensTheControlsWithTheMicOff() {
        backend.addUser(EMAIL, USERNAME, PASSWORD);
        long cubeId = Cameras.addCamera("Hall", "alexa");
        // A mute_mic value of "on" means the mic is muted, which the sheet must show as its switch
        // being off.
        backend.store().table("petcubes").update(cubeId, row -> row.add("alexa", JsonParser.parseString(
                "{\"alexa_state\": \"on\", \"mute_mic\": \"on\", \"listening_sound\": \"off\"}")));
        // The xx pattern writes the offset without a colon, so a UTC time ends in +0000.
        CameraCareApi.addCareVideo(backend.store(), cubeId, OffsetDateTime.now(ZoneOffset.UTC).minusHours(1)
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxx")), "pet");
        FragmentActivity preview = (FragmentActivity) Cameras.openPreview(Cameras.startSignedIn(), cubeId);

        // The icon counts only when it exists and is both shown and enabled. Until then the lambda
        // returns null, and await polls again.
        View icon = await("the timeline's Alexa icon", () -> {
            View v = preview.findViewById(R.id.timeline_alexa_icon);
            return v != null && v.isShown() && v.isEnabled() ? v : null;
        });
        icon.performClick();
        idle();
        AlexaControlsDialogFragment controls = await("the Alexa controls sheet",
                () -> Alexa.controls(preview.getSupportFragmentManager()));
        assertFalse(((Checkable) controls.requireView().findViewById(R.id.switch_alexa)).isChecked());
    }
}
