/*
 * Signs up through StartJob's signUp, then submits first a wrong code and then the one the backend
 * mailed on the e-mail screen. The wrong code must leave the account unconfirmed and show an
 * error; the right one must confirm it and store an access token before the screen finishes with
 * RESULT_OK.
 */
package com.alnorel.android.start;

import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.click;
import static com.alnorel.android.start.StartHelper.clickDialogButton;
import static com.alnorel.android.start.StartHelper.launch;
import static com.alnorel.android.start.StartHelper.tokens;
import static com.alnorel.android.start.StartHelper.type;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.TextView;

import com.alnorel.android.R;
import com.alnorel.android.core.account.TokenRepository;

import org.junit.Test;

/** E-mail confirmation: a wrong code is refused, the mailed code confirms the account. */
public class EmailConfirmationTest extends StartJob {

    @Test
    public void emailConfirmationTakesTheMailedCode() {
        Activity email = signUp();
        String code = backend.lastConfirmationCode(EMAIL);
        // Picks a code that cannot match: a mailed "4821" gets "1000", and a mailed "1000" gets
        // "1001".
        type(email, R.id.code_input, code.equals("1000") ? "1001" : "1000");
        click(email, R.id.btn_submit);
        TextView state = email.findViewById(R.id.state_text);
        // The error text comes after the backend answers, so it is polled for in the state text.
        waitUntil("the wrong code error", () -> state.getText().toString().contains("code is wrong"));
        assertFalse(backend.account(EMAIL).confirmed);

        type(email, R.id.code_input, code);
        click(email, R.id.btn_submit);
        // Both conditions are waited on together because the backend confirms the account before
        // the app stores the access token it receives.
        waitUntil("the account confirmed", () -> backend.account(EMAIL).confirmed
                && tokens().hasToken(TokenRepository.Type.JWT_ACCESS));
        // A dialog follows the confirmation, and answering it with the negative button lets the
        // screen finish.
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(email.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(email).getResultCode());
    }
}
