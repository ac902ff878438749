/*
 * Asks the user to confirm logout in a two-button alert. Confirm reports Boolean.TRUE to the
 * change listener inherited from SettingsDialog. Cancel dismisses without reporting, so listeners
 * only ever receive TRUE.
 */
package com.alnorel.android.screens.profile.settings;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.alnorel.android.R;
import com.alnorel.android.common.old.dialogs.SettingsDialog;

public class LogoutDialog extends SettingsDialog<Boolean> {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(R.string.logout_title)
            .setMessage(R.string.logout_message)
            .setPositiveButton(R.string.logout_positive_button, createConfirmListener())
            .setNegativeButton(2131952776, createCancelListener());

        return builder.create();
    }

    /**
     * Dismisses directly; nothing is passed to the change listener.
     */
    private DialogInterface.OnClickListener createCancelListener() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismiss();
            }
        };
    }

    private DialogInterface.OnClickListener createConfirmListener() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The sender is LogoutDialog.this, since a bare this here would be the anonymous
                // listener.
                getChangeListener().onChanged(LogoutDialog.this, Boolean.TRUE, null);
            }
        };
    }
}
