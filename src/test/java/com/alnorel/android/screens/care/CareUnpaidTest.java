package com.alnorel.android.screens.care;

import static com.alnorel.android.start.StartHelper.nextStarted;
import static com.alnorel.android.start.StartHelper.shows;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.alnorel.android.helpers.web.interactivewebview.InteractiveWebViewActivity;
import com.alnorel.android.screens.preview.Cameras;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

/**
 * Billing answers unpaid: the preview tells the user the Care subscription is not paid, its button
 * leads to the subscription's web page, and the daily diary (a paid Care feature) stays locked.
 */
public class CareUnpaidTest extends StartJob {

    @Test
    public void unpaidCareStaysLocked() {
        FragmentActivity main = Cameras.startSignedInWithCamera("Porch cam");
        long cubeId = Cameras.cameraId("Porch cam");
        Activity preview = Cameras.openPreview(main, cubeId);

        waitUntil("the unpaid subscription banner", () -> shows(preview, "Your Care subscription is not paid"));
        assertFalse(preview.findViewById(R.id.timeline_type_selector).isShown());

        preview.findViewById(R.id.message_item).findViewById(R.id.button).performClick();
        Intent page = nextStarted(preview, InteractiveWebViewActivity.class);
        assertEquals("https://vendor.example/home/care/mobile/subscription/" + cubeId + "/",
                String.valueOf(page.getParcelableExtra("URI_KEY")));
    }
}
