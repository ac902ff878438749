package com.alnorel.android.screens.profile;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.clickDialogButton;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.idle;
import static com.alnorel.android.start.StartHelper.waitUntil;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.alnorel.android.screens.profile.settings.UserProfileSettingsActivity;
import com.alnorel.android.screens.profile.ui.UserProfileActivity;
import com.alnorel.android.start.StartJob;

import org.robolectric.shadows.ShadowDialog;

/** The user's way to the profile and its settings, and the settings rows' dialogs. */
final class SettingsPath {

    private SettingsPath() {}

    static Activity openProfile(FragmentActivity main) {
        main.startActivity(UserProfileActivity.createIntent(main));
        Activity profile = follow(main, UserProfileActivity.class);
        waitUntil("the profile", () -> ComposeScreen.shows(profile, StartJob.USERNAME));
        return profile;
    }

    /** Profile, then its top bar's settings button. */
    static Activity openSettings(FragmentActivity main) {
        Activity profile = openProfile(main);
        if (!ComposeScreen.clickTopBarAction(profile)) {
            throw new AssertionError("No settings button on the profile");
        }
        Activity settings = follow(profile, UserProfileSettingsActivity.class);
        waitUntil("the settings rows", () -> row(settings, "tag:fullname") != null);
        return settings;
    }

    static View row(Activity activity, String tag) {
        return activity.getWindow().getDecorView().findViewWithTag(tag);
    }

    static void clickRow(Activity activity, String tag) {
        row(activity, tag).performClick();
        idle();
    }

    /** Clicks the row, types the text into its dialog's first field and confirms. */
    static void editText(Activity activity, String tag, String text) {
        clickRow(activity, tag);
        Dialog dialog = showingDialog();
        EditText field = firstEditText(dialog.getWindow().getDecorView());
        field.setText(text);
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
        idle();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
    }

    static Dialog showingDialog() {
        return await("a dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() ? d : null;
        });
    }

    /** True when a shown text view of the dialog holds this text (an input's error too). */
    static boolean dialogShows(Dialog dialog, String text) {
        return showsText(dialog.getWindow().getDecorView(), text);
    }

    private static boolean showsText(View view, String text) {
        if (!view.isShown()) {
            return false;
        }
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
        return null;
    }
}
