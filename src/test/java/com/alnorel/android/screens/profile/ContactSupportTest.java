package com.alnorel.android.screens.profile;

import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.alnorel.android.R;
import com.alnorel.android.helpers.web.WebviewActivity;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

/** Support: with live chat off (the remote default), "contact us" in the settings opens the support page in the app's web view. */
public class ContactSupportTest extends StartJob {

    @Test
    public void contactUsOpensTheSupportPage() {
        Activity settings = SettingsPath.openSettings(startSignedIn());

        SettingsPath.clickRow(settings, "tag:contact_us");
        Activity web = follow(settings, WebviewActivity.class);

        WebView view = web.findViewById(R.id.webview);
        waitUntil("the page loading", () -> shadowOf(view).getLastLoadedUrl() != null);
        assertEquals("https://company.example/support/", shadowOf(view).getLastLoadedUrl());
    }
}
