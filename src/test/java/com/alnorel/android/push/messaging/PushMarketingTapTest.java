/*
 * Delivers a push whose params hold only a url on the app's own web address. The test taps the
 * notification by starting its saved content Intent and follows the splash to
 * MainNavigationActivity. Main navigation must then start InteractiveWebViewActivity with that
 * same address as a Uri under URI_KEY.
 */
package com.alnorel.android.push.messaging;

import static com.alnorel.android.push.messaging.PushNotifications.deliver;
import static com.alnorel.android.push.messaging.PushNotifications.push;
import static com.alnorel.android.push.messaging.PushNotifications.service;
import static com.alnorel.android.push.messaging.PushNotifications.shown;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.nextStarted;
import static com.alnorel.android.start.StartHelper.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.IntentCompat;

import com.alnorel.android.helpers.web.interactivewebview.InteractiveWebViewActivity;
import com.alnorel.android.screens.navigation.MainNavigationActivity;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

/** Tapping a marketing push with the app's own web address opens it in the app, over main navigation. */
public class PushMarketingTapTest extends StartJob {

    @Test
    public void tapOnMarketingPushOpensItsPageInTheApp() {
        startSignedIn();
        // The push has no "p" object, only "url", so the web address alone decides where the tap
        // leads.
        deliver(service(), push(16, "Sale", "Half price today", "{\"url\":\"https://shop.app-vendor.example/sale\"}"));

        Activity splash = start(shadowOf(shown("Half price today").contentIntent).getSavedIntent());
        Activity main = follow(splash, MainNavigationActivity.class);
        Intent page = nextStarted(main, InteractiveWebViewActivity.class);

        // Parsed Uri objects are equal when their string forms match, so the address in the push
        // must reach the page unchanged.
        assertEquals(Uri.parse("https://shop.app-vendor.example/sale"),
                IntentCompat.getParcelableExtra(page, "URI_KEY", Uri.class));
    }
}
