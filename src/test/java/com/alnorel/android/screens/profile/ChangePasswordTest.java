/*
 * Submits the password dialog twice. The first try uses a wrong current password, waits for the
 * backend's refusal text and checks that the stored password is unchanged. The second uses the
 * right one and waits until the backend accepts the new password.
 */
package com.alnorel.android.screens.profile;

import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.shows;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alnorel.android.start.StartJob;

import org.junit.Test;

/** Account settings: a wrong current password is refused with the backend's message; the right one changes it. */
public class ChangePasswordTest extends StartJob {

    @Test
    public void wrongCurrentPasswordIsRefusedTheRightOneChangesIt() {
        Activity settings = SettingsPath.openSettings(startSignedIn());

        SettingsPath.changePassword(settings, "not-my-password", "new-secret-2");
        waitUntil("the refusal shown", () -> shows(settings, "The current password is wrong"));
        // The old password still checking true shows the refused request left the account
        // untouched.
        assertTrue(backend.account(EMAIL).checkPassword(PASSWORD));

        SettingsPath.changePassword(settings, PASSWORD, "new-secret-2");
        // Only the current password differs between the two tries; the new and repeated fields get
        // the same value both times.
        waitUntil("the new password set", () -> backend.account(EMAIL).checkPassword("new-secret-2"));
    }
}
