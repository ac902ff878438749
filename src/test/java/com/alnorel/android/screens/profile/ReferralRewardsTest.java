/*
 * Puts the rewards URL into remote config once for the class, then taps the settings' rewards row.
 * It reads the URI extra of the next started intent. It checks that the {domain_name} placeholder
 * was replaced with the app's domain.
 */
package com.alnorel.android.screens.profile;

import static com.alnorel.android.start.StartHelper.nextStarted;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.alnorel.android.helpers.web.interactivewebview.InteractiveWebViewActivity;
import com.alnorel.android.start.StartHelper;
import com.alnorel.android.start.StartJob;

import org.junit.BeforeClass;
import org.junit.Test;

/** Remote Config serves the referral rewards page (referral_system_rewards_url): the profile's settings list a Rewards row that opens it. */
public class ReferralRewardsTest extends StartJob {

    @BeforeClass
    public static void served() {
        // Static and run before any test, so the value is in place before the app is started.
        StartHelper.remoteConfig.put("referral_system_rewards_url", "https://{domain_name}/rewards");
    }

    @Test
    public void rewardsRowOpensTheRewardsPage() {
        Activity settings = SettingsPath.openSettings(startSignedIn());
        SettingsPath.clickRow(settings, "tag:rewards");
        // The started intent is read instead of following an activity, so only its URL extra is
        // checked.
        Intent page = nextStarted(settings, InteractiveWebViewActivity.class);
        // String.valueOf turns a missing extra into "null", so an absent URI fails the comparison
        // instead of throwing.
        assertEquals("https://vendor.example/rewards", String.valueOf(page.getParcelableExtra("URI_KEY")));
    }
}
