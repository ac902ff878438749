/*
 * Checks that a signed-in user whose account has not accepted the current terms is asked at
 * launch, and that accepting opens main navigation and is recorded by the backend.
 */
package com.alnorel.android.start;

import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.clickDialogButton;
import static com.alnorel.android.start.StartHelper.launch;
import static com.alnorel.android.start.StartHelper.nextStarted;
import static com.alnorel.android.start.StartHelper.signedInAs;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;

import com.alnorel.android.screens.navigation.MainNavigationActivity;

import org.junit.Test;

/** New terms at launch, accepted: the backend records it and main navigation opens. */
public class AcceptTermsTest extends StartJob {

    @Test
    public void acceptingNewTermsOpensMainNavigation() {
        // The account must exist before signedInAs, which opens a backend session for it.
        backend.addUser(EMAIL, USERNAME, PASSWORD);
        backend.setTermsAccepted(EMAIL, false);
        // Tokens are stored before launch so the splash sees a past sign-in.
        signedInAs(EMAIL);
        Activity splash = launch();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // The splash, not the dialog, starts main navigation; nextStarted fails if any other
        // activity is started.
        nextStarted(splash, MainNavigationActivity.class);
        assertTrue(backend.account(EMAIL).termsAccepted);
    }
}
