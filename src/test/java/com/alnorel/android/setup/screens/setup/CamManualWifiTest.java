package com.alnorel.android.setup.screens.setup;

import static com.alnorel.android.start.StartHelper.click;
import static com.alnorel.android.start.StartHelper.idle;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.alnorel.android.R;
import com.alnorel.android.setup.CamWizard;
import com.alnorel.android.setup.screens.setup.wifiselection.SetupCredentialsInputView;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

/**
 * The Cam wizard's manual Wi-Fi form: a name over 32 characters and a password over 64 are refused
 * with their messages and the submit button off; an empty name turns submit off without a message;
 * an empty password is allowed (open network); a valid pair moves on to the QR code.
 */
public class CamManualWifiTest extends StartJob {

    @Test
    public void manualFormRefusesTooLongValuesAndMovesOnWithValidOnes() {
        Activity setup = CamWizard.toWifiList();
        click(setup, R.id.action_link);
        SetupCredentialsInputView name = setup.findViewById(R.id.wifi_login_input);
        SetupCredentialsInputView password = setup.findViewById(R.id.wifi_password_input);
        View submit = ((View) name.getParent()).findViewById(com.alnorel.android.libstyle.R.id.positiveButton);

        type(name.getEtInput(), "x".repeat(33));
        assertEquals(setup.getString(R.string.setup_sign_in_invalid_login), String.valueOf(name.getTilInput().getError()));
        assertFalse(submit.isEnabled());

        type(name.getEtInput(), "");
        assertNull(name.getTilInput().getError());
        assertFalse(submit.isEnabled());

        type(name.getEtInput(), "Attic");
        type(password.getEtInput(), "p".repeat(65));
        assertEquals(setup.getString(R.string.setup_sign_in_invalid_password), String.valueOf(password.getTilInput().getError()));
        assertFalse(submit.isEnabled());

        type(password.getEtInput(), "");
        assertTrue(submit.isEnabled());

        type(password.getEtInput(), "attic-secret");
        submit.performClick();
        idle();
        waitUntil("the QR how-to", () -> setup.findViewById(R.id.setup_cam_qr_how_to_container).isShown());
    }

    private static void type(EditText field, String text) {
        field.setText(text);
        idle();
    }
}
