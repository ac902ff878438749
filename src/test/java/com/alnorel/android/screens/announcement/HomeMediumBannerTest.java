/*
 * Publishes a home-screen campaign, starts the app signed in, waits for the medium caption banner
 * to show its title, taps its action button and checks that the web-view activity gets the
 * campaign link. It then builds an image banner view directly from a model and digs into the
 * button's background drawables to read the fill tint.
 */
package com.alnorel.android.screens.announcement;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.nextStarted;
import static com.alnorel.android.start.StartHelper.shows;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.alnorel.android.helpers.web.interactivewebview.InteractiveWebViewActivity;
import com.alnorel.android.screens.announcement.ads.ui.banner.medium.WithImageBannerView;
import com.alnorel.android.start.StartJob;
import com.google.android.material.shape.MaterialShapeDrawable;

import org.junit.Test;

/**
 * A campaign the advertiser backend holds for the home screen shows over Home as a medium banner,
 * and its button opens the campaign's page in the app's web view. The image banner's button shows
 * the campaign's button colour.
 */
public class HomeMediumBannerTest extends StartJob {

    @Test
    public void homeBannerShowsAndOpensItsPage() {
        Campaigns.publish("home_screen", "care_promo", "Care keeps every moment", "See plans",
                "https://vendor.example/care/plans");
        FragmentActivity main = startSignedIn();

        // await keeps polling until the banner view exists, is shown and has its title text on
        // screen, then returns the view.
        View banner = await("the medium banner", () -> {
            View v = main.findViewById(R.id.mediumBannerViewCaption);
            return v != null && v.isShown() && shows(main, "Care keeps every moment") ? v : null;
        });
        banner.findViewById(R.id.actionButton).performClick();

        Intent page = nextStarted(main, InteractiveWebViewActivity.class);
        // URI_KEY holds a parcelable, so String.valueOf turns it into text to compare with the
        // published link.
        assertEquals("https://vendor.example/care/plans", String.valueOf(page.getParcelableExtra("URI_KEY")));

        // The image banner's button takes the campaign's button colour.
        WithImageBannerView imageBanner = new WithImageBannerView(main);
        imageBanner.setModel(new WithImageBannerView.Model("care_promo", Color.WHITE, "Care keeps every moment",
                Color.BLACK, "", "See plans", Color.WHITE, Color.GREEN, "Try it on Home", Color.BLACK));
        LayerDrawable ripple = (LayerDrawable) imageBanner.findViewById(R.id.button).getBackground();
        // Layer 0 of the button background is an inset wrapping another layer list, whose layer 1
        // is the shape fill. These casts fail if that nesting changes.
        Drawable fill = ((LayerDrawable) ((InsetDrawable) ripple.getDrawable(0)).getDrawable()).getDrawable(1);
        ColorStateList tint = ((MaterialShapeDrawable) fill).getTintList();
        // A missing tint list counts as colour 0, so the assertion fails instead of throwing.
        assertEquals(Color.GREEN, tint == null ? 0 : tint.getDefaultColor());
    }
}
