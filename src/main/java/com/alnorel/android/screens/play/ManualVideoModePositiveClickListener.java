/*
 * Positive-button handler that hands the builder's last selected mode to the listener, then
 * dismisses the dialog.
 */
package com.alnorel.android.screens.play;

import android.content.DialogInterface;

class ManualVideoModePositiveClickListener implements DialogInterface.OnClickListener {
    ManualVideoModeSelectDialogBuilder builder;
    ManualVideoModeSelectDialogBuilder.OnPositiveButtonClickListener listener;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // builder and listener must both be set before the first click.
        listener.onPositiveButtonClick(builder.selectedMode);
        dialog.dismiss();
    }
}
