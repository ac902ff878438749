/*
 * Publishes a camera-screen campaign, starts signed in with one camera, opens its preview and
 * waits for the small banner with the campaign title. It taps the banner itself rather than a
 * button inside it, then checks that the web view is started with the campaign link.
 */
package com.alnorel.android.screens.announcement;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.nextStarted;
import static com.alnorel.android.start.StartHelper.shows;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.alnorel.android.helpers.web.interactivewebview.InteractiveWebViewActivity;
import com.alnorel.android.screens.preview.Cameras;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

/**
 * A campaign the advertiser backend holds for the camera screen shows on the device preview as a
 * small banner; tapping it opens the campaign's page in the app's web view.
 */
public class PreviewSmallBannerTest extends StartJob {

    @Test
    public void previewBannerShowsAndOpensItsPage() {
        Campaigns.publish("camera_screen", "treats_promo", "Treats for your pet", "Order",
                "https://vendor.example/treats");
        FragmentActivity main = Cameras.startSignedInWithCamera("Kitchen cam");
        Activity preview = Cameras.openPreview(main, Cameras.cameraId("Kitchen cam"));

        // Waits for the banner to exist, be shown and have its title on screen before clicking it.
        View banner = await("the small banner", () -> {
            View v = preview.findViewById(R.id.smallBanner);
            return v != null && v.isShown() && shows(preview, "Treats for your pet") ? v : null;
        });
        banner.performClick();

        Intent page = nextStarted(preview, InteractiveWebViewActivity.class);
        // URI_KEY holds a parcelable, so it is turned into a string before the comparison.
        assertEquals("https://vendor.example/treats", String.valueOf(page.getParcelableExtra("URI_KEY")));
    }
}
