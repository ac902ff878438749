/*
 * Checks that asking for a password reset from the e-mail login screen makes the backend issue a
 * reset code and the app show its confirmation text. The test reaches that screen from the launch,
 * through the login screen and its login button.
 */
package com.alnorel.android.start;

import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.click;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.launch;
import static com.alnorel.android.start.StartHelper.shows;
import static com.alnorel.android.start.StartHelper.type;
import static com.alnorel.android.start.StartHelper.waitUntil;

import android.app.Activity;

import com.alnorel.android.R;
import com.alnorel.android.screens.login.ui.LoginActivity;
import com.alnorel.android.screens.login.ui.email.EmailLoginActivity;

import org.junit.Test;

/** Forgot password: the backend mails a reset code and the app says so. */
public class ForgotPasswordTest extends StartJob {

    @Test
    public void forgotPasswordMailsAResetCode() {
        // The backend must know the address for a reset code to be issued.
        backend.addUser(EMAIL, USERNAME, PASSWORD);
        // With no stored tokens, the splash goes to the login screen.
        Activity login = follow(launch(), LoginActivity.class);
        click(login, R.id.login);
        Activity email = follow(login, EmailLoginActivity.class);
        type(email, R.id.email_input, EMAIL);
        click(email, R.id.forgot_button);
        String sent = email.getString(R.string.email_confirmation_resend_success);
        // The backend's code and the on-screen text are awaited together. shows searches every
        // visible text view, snackbars included, for the text as a substring.
        waitUntil("the reset mail", () -> backend.lastResetCode(EMAIL) != null && shows(email, sent));
    }
}
