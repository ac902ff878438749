/*
 * Taps the settings' sessions row and follows the interactive web view activity, then waits until
 * its WebView has loaded a URL. It checks that URL and the Authorization header sent with it.
 */
package com.alnorel.android.screens.profile;

import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.tokens;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.alnorel.android.R;
import com.alnorel.android.core.account.TokenRepository;
import com.alnorel.android.helpers.web.interactivewebview.InteractiveWebViewActivity;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

/** In-app web view: the settings' devices row opens the account's sessions page, signed in with the user's token. */
public class SessionsWebViewTest extends StartJob {

    @Test
    public void devicesRowOpensTheSessionsPageWithTheUsersToken() {
        Activity settings = SettingsPath.openSettings(startSignedIn());

        SettingsPath.clickRow(settings, "tag:sessions");
        Activity web = follow(settings, InteractiveWebViewActivity.class);

        WebView view = web.findViewById(R.id.webview);
        // The page loads after the activity starts, so the test polls until the shadow has
        // recorded a URL.
        waitUntil("the page loading", () -> shadowOf(view).getLastLoadedUrl() != null);
        assertEquals("https://vendor.example/home/sessions/mobile/auth/", shadowOf(view).getLastLoadedUrl());
        // The header must be "Token " followed by the repository's OLD_TOKEN, not the JWT access
        // token.
        assertEquals("Token " + tokens().getToken(TokenRepository.Type.OLD_TOKEN),
                shadowOf(view).getLastAdditionalHttpHeaders().get("Authorization"));
    }
}
