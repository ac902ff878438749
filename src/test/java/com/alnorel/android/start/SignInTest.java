/*
 * Signs in with e-mail from the login screen, then checks that the e-mail screen finishes with
 * RESULT_OK after storing an access token. It then checks that the login screen, given that
 * result, restarts the splash, which goes on to main navigation.
 */
package com.alnorel.android.start;

import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.launch;
import static com.alnorel.android.start.StartHelper.nextStarted;
import static com.alnorel.android.start.StartHelper.tokens;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.alnorel.android.core.account.TokenRepository;
import com.alnorel.android.screens.login.ui.LoginActivity;
import com.alnorel.android.screens.navigation.MainNavigationActivity;
import com.alnorel.android.ui.splash.SplashActivity;

import org.junit.Test;

/** Sign-in with e-mail: tokens stored, the login screen restarts the splash, which opens main navigation. */
public class SignInTest extends StartJob {

    @Test
    public void signInStoresTokensAndRestartsTheSplash() {
        backend.addUser(EMAIL, USERNAME, PASSWORD);
        // The account exists on the backend, but no tokens are stored, so launch leads to login.
        Activity login = follow(launch(), LoginActivity.class);
        Activity email = signIn(login, PASSWORD);
        // Finishing happens only after the backend answers, so it is polled.
        waitUntil("sign-in to finish", email::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(email).getResultCode());
        assertTrue(tokens().hasToken(TokenRepository.Type.JWT_ACCESS));

        // Robolectric does not hand the finished e-mail screen's result back to the login screen,
        // so the result is delivered by hand with the request code 951 and RESULT_OK.
        shadowOf(login).callOnActivityResult(951, Activity.RESULT_OK, null);
        // follow opens the splash that login starts; with the new tokens stored, the splash must
        // start main navigation.
        nextStarted(follow(login, SplashActivity.class), MainNavigationActivity.class);
    }
}
