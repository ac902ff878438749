package com.alnorel.android.screens.profile;

import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.idle;
import static com.alnorel.android.start.StartHelper.shows;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.alnorel.android.start.StartJob;

import org.junit.Test;

/**
 * Account settings' rules for a user name: one the app's validator refuses keeps the dialog open
 * with its rule and sends nothing; one another user has is refused by the backend with its message.
 */
public class UsernameRulesTest extends StartJob {

    @Test
    public void invalidAndTakenUserNamesAreRefused() {
        Activity settings = SettingsPath.openSettings(startSignedIn());
        backend.addUser("bob@example.com", "bobby", "pass-word-1");

        SettingsPath.editText(settings, "tag:username", "a b");
        Dialog dialog = SettingsPath.showingDialog();
        assertTrue(SettingsPath.dialogShows(dialog, "A username has 4 to 15 letters, digits or underscores"));
        dialog.dismiss();
        idle();

        SettingsPath.editText(settings, "tag:username", "bobby");
        waitUntil("the refusal shown", () -> shows(settings, "This user name is already taken"));
        assertEquals(USERNAME, backend.account(EMAIL).username);
    }
}
