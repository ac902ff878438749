/*
 * Taps the logout row, confirms with the dialog's positive button, and follows the app through
 * splash to login. It then checks that the access token is gone. It also checks that the backend's
 * request log recorded the logout call answered with 204.
 */
package com.alnorel.android.screens.profile;

import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.clickDialogButton;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.tokens;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;

import com.alnorel.android.core.account.TokenRepository;
import com.alnorel.android.screens.login.ui.LoginActivity;
import com.alnorel.android.start.StartJob;
import com.alnorel.android.ui.splash.SplashActivity;

import org.junit.Test;

/** Account settings: logging out signs the session out at the backend, clears the tokens and goes back to login. */
public class LogOutTest extends StartJob {

    @Test
    public void logOutClearsTheSessionAndShowsLogin() {
        Activity settings = SettingsPath.openSettings(startSignedIn());

        SettingsPath.clickRow(settings, "tag:logout");
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);

        // Splash is followed first from settings and login then from splash, matching the order
        // the app opens them.
        Activity splash = follow(settings, SplashActivity.class);
        follow(splash, LoginActivity.class);
        assertNull(tokens().getToken(TokenRepository.Type.JWT_ACCESS));
        // The log entry must match exactly as "method path -> status"; any other status fails the
        // check.
        assertTrue(backend.requestLog().contains("POST /api/v1/logout -> 204"));
    }
}
