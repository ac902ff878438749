/*
 * Checks that declining new terms at launch clears the stored session and calls the backend's
 * logout, leaving the terms unaccepted.
 */
package com.alnorel.android.start;

import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.clickDialogButton;
import static com.alnorel.android.start.StartHelper.launch;
import static com.alnorel.android.start.StartHelper.signedInAs;
import static com.alnorel.android.start.StartHelper.tokens;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import com.alnorel.android.core.account.TokenRepository;

import org.junit.Test;

/** New terms at launch, declined: the app logs out. */
public class DeclineTermsTest extends StartJob {

    @Test
    public void decliningNewTermsLogsOut() {
        backend.addUser(EMAIL, USERNAME, PASSWORD);
        backend.setTermsAccepted(EMAIL, false);
        signedInAs(EMAIL);
        launch();
        // Negative is the decline button of the terms dialog that the splash shows.
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        // Logging out takes background work, so the clearing of both the JWT access token and the
        // old token is polled for.
        waitUntil("the tokens to be cleared", () -> !tokens().hasToken(TokenRepository.Type.JWT_ACCESS)
                && !tokens().hasToken(TokenRepository.Type.OLD_TOKEN));
        assertFalse(backend.account(EMAIL).termsAccepted);
        // The request log holds one entry per request, starting with method and path, so a logout
        // call shows up as a POST to that path.
        assertTrue(backend.requestLog().stream().anyMatch(r -> r.startsWith("POST /api/v1/logout")));
    }
}
