package com.alnorel.android.screens.announcement;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.nextStarted;
import static com.alnorel.android.start.StartHelper.shows;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.alnorel.android.helpers.web.interactivewebview.InteractiveWebViewActivity;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

/**
 * A campaign the advertiser backend holds for the home screen shows over Home as a medium banner,
 * and its button opens the campaign's page in the app's web view.
 */
public class HomeMediumBannerTest extends StartJob {

    @Test
    public void homeBannerShowsAndOpensItsPage() {
        Campaigns.publish("home_screen", "care_promo", "Care keeps every moment", "See plans",
                "https://vendor.example/care/plans");
        FragmentActivity main = startSignedIn();

        View banner = await("the medium banner", () -> {
            View v = main.findViewById(R.id.mediumBannerViewCaption);
            return v != null && v.isShown() && shows(main, "Care keeps every moment") ? v : null;
        });
        banner.findViewById(R.id.actionButton).performClick();

        Intent page = nextStarted(main, InteractiveWebViewActivity.class);
        assertEquals("https://vendor.example/care/plans", String.valueOf(page.getParcelableExtra("URI_KEY")));
    }
}
