/*
 * Edits three settings rows in turn through their text dialogs, then checks the backend after each
 * one. After each edit it polls the backend account until that field holds the typed value. Each
 * step waits for its own save before the next row is clicked, so only one dialog is handled at a
 * time. Last, it waits for the location text to appear on the settings screen.
 */
package com.alnorel.android.screens.profile;

import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.waitUntil;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.screens.profile.settings.UserProfileSettingsActivity;
import com.alnorel.android.screens.profile.ui.UserProfileActivity;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

/** Account settings: from the profile's settings button, the name, user name and location are saved at the backend. */
public class AccountSettingsTest extends StartJob {

    @Test
    public void nameUsernameAndLocationAreSavedAtTheBackend() {
        Activity settings = SettingsPath.openSettings(startSignedIn());

        SettingsPath.editText(settings, "tag:fullname", "Anna Kowalska");
        // Polls the backend's account record rather than the screen, so the value is proven saved.
        waitUntil("the name saved", () -> "Anna Kowalska".equals(backend.account(EMAIL).name));

        SettingsPath.editText(settings, "tag:username", "anna_k2");
        waitUntil("the user name saved", () -> "anna_k2".equals(backend.account(EMAIL).username));

        SettingsPath.editText(settings, "tag:location", "Poland. Masovia");
        waitUntil("the location saved", () -> "Poland. Masovia".equals(backend.account(EMAIL).location));
        // Uses StartHelper's own check, because the settings rows are found as views by tag.
        waitUntil("the new name shown", () -> com.alnorel.android.start.StartHelper.shows(settings, "Poland. Masovia"));
    }
}
