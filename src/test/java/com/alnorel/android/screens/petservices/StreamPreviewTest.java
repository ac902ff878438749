/*
 * Registers a camera, publishes a card whose link ends in that camera's backend id, and taps the
 * card. It expects DevicePreviewActivity to be started.
 */
package com.alnorel.android.screens.petservices;

import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.nextStarted;

import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.screens.pets.PetsStart;
import com.alnorel.android.screens.preview.DevicePreviewActivity;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

/** A services card with a stream-preview link opens the camera's preview (its care video timeline). */
public class StreamPreviewTest extends StartJob {

    @Test
    public void streamPreviewOpensPreview() {
        PetsStart.user();
        // addCamera returns the stored camera, and its generated id is read from there.
        long cube = backend.addCamera(EMAIL, DeviceSelectorTest.camera(backend.account(EMAIL).id, "Kitchen"))
                .get("id").getAsLong();
        Services.publish("Your cameras", "Watch the kitchen", "See what happened while you were away",
                "exampleapp://services/stream_preview/" + cube, null);
        FragmentActivity main = PetsStart.signedIn();
        Services.open(main, "Watch the kitchen");

        Services.tapCard(main, "Watch the kitchen");
        nextStarted(main, DevicePreviewActivity.class);
    }
}
