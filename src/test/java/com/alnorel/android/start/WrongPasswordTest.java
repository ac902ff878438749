/*
 * Signs in through the login and e-mail screens with a password other than the one stored for the
 * account, then checks that the e-mail screen stays open showing the error and that no access
 * token was saved.
 */
package com.alnorel.android.start;

import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.launch;
import static com.alnorel.android.start.StartHelper.shows;
import static com.alnorel.android.start.StartHelper.tokens;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.alnorel.android.core.account.TokenRepository;
import com.alnorel.android.screens.login.ui.LoginActivity;

import org.junit.Test;

/** Sign-in with a wrong password: the error is shown and no token is stored. */
public class WrongPasswordTest extends StartJob {

    @Test
    public void wrongPasswordIsShownAsAnError() {
        // The account exists with PASSWORD, so only the password differs.
        backend.addUser(EMAIL, USERNAME, PASSWORD);
        Activity email = signIn(follow(launch(), LoginActivity.class), "not-the-password");
        waitUntil("the error message", () -> shows(email, "Wrong e-mail or password"));
        // A screen still open means the failed sign-in did not move on to another screen.
        assertFalse(email.isFinishing());
        assertFalse(tokens().hasToken(TokenRepository.Type.JWT_ACCESS));
    }
}
