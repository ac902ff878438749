/*
 * Drives the app to the profile and settings screens and fills in their dialogs. openProfile has a
 * second user share a camera with the test account, pushes the sharing notification and starts
 * that notification's intent. The profile is therefore reached through splash. openSettings then
 * clicks the profile's top bar action and waits for the settings rows. The row, dialog and text
 * helpers find views by tag or by walking the view tree, and row clicks and field edits call idle
 * so callers see their effect.
 */
package com.alnorel.android.screens.profile;

import static com.alnorel.android.push.messaging.PushNotifications.deliver;
import static com.alnorel.android.push.messaging.PushNotifications.push;
import static com.alnorel.android.push.messaging.PushNotifications.service;
import static com.alnorel.android.push.messaging.PushNotifications.shown;
import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.start;
import static org.robolectric.Shadows.shadowOf;
import static com.alnorel.android.start.StartHelper.clickDialogButton;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.idle;
import static com.alnorel.android.start.StartHelper.waitUntil;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.alnorel.android.screens.profile.settings.UserProfileSettingsActivity;
import com.alnorel.android.screens.profile.ui.UserProfileActivity;
import com.alnorel.android.start.StartJob;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;

import stub.backend.SharingApi;

/** The user's way to the profile and its settings, and the settings rows' dialogs. */
final class SettingsPath {

    private SettingsPath() {}

    /**
     * The user's way to the profile: another user shares a camera as a friend, the backend's
     * notification comes as a push, and its tap goes through the splash to the profile.
     */
    static Activity openProfile(FragmentActivity main) {
        // The second account owns the camera that gets shared.
        backend.addUser("ben@example.com", "benb", "secret-2");
        JsonObject cube = new JsonObject();
        cube.addProperty("name", "Ben's garden");
        cube.addProperty("device_type", "Alnorel Cam");
        cube.addProperty("i_can_play", true);
        cube.addProperty("cover_photo", "");
        cube.addProperty("soft_ver", "1.0.0");
        cube.addProperty("prod_rev", "1");
        cube.add("capabilities", new JsonArray());
        // The stored camera's JSON is returned, and its id is what gets shared.
        long garden = backend.addCamera("ben@example.com", cube).get("id").getAsLong();
        // The share record's id is what the push payload carries.
        long id = SharingApi.shareAsFriend(backend.store(), garden, backend.account(StartJob.EMAIL))
                .get("id").getAsLong();

        // The payload nests the share id under p.id: an id of 7 gives {"p":{"id":7}}.
        deliver(service(), push(10, "Friends", "Ben shares Ben's garden with you", "{\"p\":{\"id\":" + id + "}}"));
        // The posted notification is found by its text.
        Notification notification = shown("Ben shares Ben's garden with you");
        // Starting the notification's saved content intent stands for the user's tap, so the app's
        // splash runs first.
        Activity splash = start(shadowOf(notification.contentIntent).getSavedIntent());
        return follow(splash, UserProfileActivity.class);
    }

    /** Profile, then its top bar's settings button. */
    static Activity openSettings(FragmentActivity main) {
        Activity profile = openProfile(main);
        // The profile counts as loaded once the shared camera's name appears on it.
        waitUntil("the profile", () -> ComposeScreen.shows(profile, "Ben's garden"));
        if (!ComposeScreen.clickTopBarAction(profile)) {
            // Fails here with a clear message instead of failing later on a missing activity.
            throw new AssertionError("No settings button on the profile");
        }
        Activity settings = follow(profile, UserProfileSettingsActivity.class);
        // The full-name row is taken as the sign that the settings list has been filled in.
        waitUntil("the settings rows", () -> row(settings, "tag:fullname") != null);
        return settings;
    }

    static View row(Activity activity, String tag) {
        // Searches the whole decor view; with no view holding the tag it yields null, and clickRow
        // then fails with a NullPointerException.
        return activity.getWindow().getDecorView().findViewWithTag(tag);
    }

    static void clickRow(Activity activity, String tag) {
        row(activity, tag).performClick();
        // Idling lets the click's work and any dialog it opens be processed before the caller
        // looks.
        idle();
    }

    /** Clicks the row, types the text into its dialog's first field and confirms. */
    static void editText(Activity activity, String tag, String text) {
        clickRow(activity, tag);
        Dialog dialog = showingDialog();
        // Only the first EditText found depth-first is filled; a dialog with several fields gets
        // just that one.
        EditText field = firstEditText(dialog.getWindow().getDecorView());
        field.setText(text);
        // Idling after the text change lets any work it posted run before the confirm button is
        // pressed.
        idle();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
    }

    /** The password row's dialog: current, new and repeated new password, then confirm. */
    static void changePassword(Activity activity, String current, String next) {
        clickRow(activity, "tag:password");
        Dialog dialog = showingDialog();
        ((EditText) dialog.findViewById(R.id.change_user_password_current_password_edit_text)).setText(current);
        ((EditText) dialog.findViewById(R.id.change_user_password_new_password_edit_text)).setText(next);
        ((EditText) dialog.findViewById(R.id.change_user_password_confirm_new_password_edit_text)).setText(next);
        // All three fields are filled before a single idle, then the dialog is confirmed.
        idle();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
    }

    static Dialog showingDialog() {
        // Each poll yields the latest dialog only while it is showing, otherwise null.
        return await("a dialog", () -> {
            // Only the most recently created dialog is looked at; an older dialog that is still
            // showing is not found.
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() ? d : null;
        });
    }

    /** True when a shown text view of the dialog holds this text (an input's error too). */
    static boolean dialogShows(Dialog dialog, String text) {
        return showsText(dialog.getWindow().getDecorView(), text);
    }

    private static boolean showsText(View view, String text) {
        // A hidden view hides its whole subtree, so the search stops there.
        if (!view.isShown()) {
            return false;
        }
        // EditText is a TextView, so a field's contents can match too.
        if (view instanceof android.widget.TextView
                && ((android.widget.TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static EditText firstEditText(View view) {
        // The root itself may be the field.
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = firstEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when the tree holds no EditText; editText would then fail on setText.
        return null;
    }
}
