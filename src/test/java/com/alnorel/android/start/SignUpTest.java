/*
 * Signs up with e-mail through StartJob's signUp and checks what follows. The backend must have
 * created an unconfirmed account with the username and terms accepted, and mailed a code. The app
 * must have stored the old-style token and show the address on the screen that asks for the code.
 */
package com.alnorel.android.start;

import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.launch;
import static com.alnorel.android.start.StartHelper.shows;
import static com.alnorel.android.start.StartHelper.tokens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alnorel.android.core.account.TokenRepository;

import org.junit.Test;

import stub.backend.Account;

/** Sign-up with e-mail: the backend mails a code and the app asks for it. */
public class SignUpTest extends StartJob {

    @Test
    public void signUpMailsACodeAndAsksForIt() {
        Activity email = signUp();
        Account account = backend.account(EMAIL);
        assertNotNull(account);
        assertEquals(USERNAME, account.username);
        // A new account stays unconfirmed until the mailed code is entered.
        assertFalse(account.confirmed);
        assertTrue(account.termsAccepted);
        assertNotNull(backend.lastConfirmationCode(EMAIL));
        // Only the old token is checked here; the JWT access token is checked after confirmation.
        assertTrue(tokens().hasToken(TokenRepository.Type.OLD_TOKEN));
        // The address is matched as a substring of any visible text.
        assertTrue(shows(email, EMAIL));
    }
}
