/*
 * Opens the delete-account confirmation from settings and presses its negative button, which the
 * test expects to start the deletion. It waits until the backend no longer holds the account. It
 * then presses the done button in the progress dialog and follows splash to login. Last, it checks
 * that no access token remains.
 */
package com.alnorel.android.screens.profile;

import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.click;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.tokens;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.alnorel.android.R;
import com.alnorel.android.core.account.TokenRepository;
import com.alnorel.android.screens.login.ui.LoginActivity;
import com.alnorel.android.screens.profile.deleteaccount.DeleteAccountConfirmationActivity;
import com.alnorel.android.start.StartJob;
import com.alnorel.android.ui.splash.SplashActivity;

import org.junit.Test;

/** Delete account: the backend deletes the account, then the app logs out to the login screen. */
public class DeleteAccountTest extends StartJob {

    @Test
    public void deletingTheAccountRemovesItAndLogsOut() {
        Activity settings = SettingsPath.openSettings(startSignedIn());

        SettingsPath.clickRow(settings, "tag:delete_account");
        Activity confirm = follow(settings, DeleteAccountConfirmationActivity.class);
        click(confirm, R.id.negativeButton);

        // Polls the backend store, not the UI, so the deletion is proven on the backend before the
        // dialog is touched.
        waitUntil("the account deleted", () -> backend.store().accountByEmail(EMAIL) == null);
        Dialog progress = SettingsPath.showingDialog();
        View done = progress.findViewById(R.id.button);
        // The done button is pressed only once it is shown, as a user could.
        waitUntil("the done button", done::isShown);
        done.performClick();

        Activity splash = follow(confirm, SplashActivity.class);
        follow(splash, LoginActivity.class);
        // A null access token shows the app cleared its stored session.
        assertNull(tokens().getToken(TokenRepository.Type.JWT_ACCESS));
    }
}
