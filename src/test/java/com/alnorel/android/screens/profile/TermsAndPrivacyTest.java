/*
 * Taps the terms row and then the privacy row, following a web view activity after each, and
 * compares the URL each WebView loaded.
 */
package com.alnorel.android.screens.profile;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.follow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.alnorel.android.R;
import com.alnorel.android.helpers.web.WebviewActivity;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

/** Account settings: the terms of use and privacy policy rows open their pages in the app's web view. */
public class TermsAndPrivacyTest extends StartJob {

    @Test
    public void termsAndPrivacyRowsOpenTheirPages() {
        Activity settings = SettingsPath.openSettings(startSignedIn());

        SettingsPath.clickRow(settings, "tag:terms");
        assertEquals("https://vendor.example/terms/", loadedUrl(follow(settings, WebviewActivity.class)));
        // The second row is clicked on the same settings activity, without closing the first web
        // view.
        SettingsPath.clickRow(settings, "tag:privacy");
        assertEquals("https://vendor.example/privacy/", loadedUrl(follow(settings, WebviewActivity.class)));
    }

    private static String loadedUrl(Activity web) {
        WebView view = web.findViewById(R.id.webview);
        // The shadow's last loaded URL stays null until the WebView is asked to load, so the wait
        // ends with the first URL it records.
        return await("the page loading", () -> shadowOf(view).getLastLoadedUrl());
    }
}
