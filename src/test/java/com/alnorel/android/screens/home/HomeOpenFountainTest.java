/*
 * The fountain's card is drawn with Compose, so the test finds it by its text under the device
 * list through ComposeNodes and fires its click action. The started Intent must carry
 * EXTRA_DEVICE_ID equal to the stored device's id.
 */
package com.alnorel.android.screens.home;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.idle;
import static com.alnorel.android.start.StartHelper.nextStarted;
import static org.junit.Assert.assertEquals;

import androidx.compose.ui.semantics.SemanticsNode;
import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.alnorel.android.start.StartJob;
import com.alnorel.fountain.devicepage.ui.FountainDevicePageActivity;

import org.junit.Test;

/** Tapping a fountain's card on Home opens the fountain's device page. */
public class HomeOpenFountainTest extends StartJob {

    @Test
    public void fountainCardOpensItsPage() {
        FragmentActivity main = HomeCameras.startSignedInWithCameras("Water bowl", "Alnorel Fountain");
        SemanticsNode card = await("the fountain's card",
                () -> ComposeNodes.clickable(main.findViewById(R.id.home_devices), "Water bowl"));
        ComposeNodes.click(card);
        idle();
        // The fountain is the only row in petcubes, so get(0) gives its id.
        long fountainId = backend.store().table("petcubes").list().get(0).get("id").getAsLong();
        assertEquals(fountainId, nextStarted(main, FountainDevicePageActivity.class).getLongExtra("EXTRA_DEVICE_ID", -1));
    }
}
