/*
 * Records the tapped list position as the builder's selected mode, for the positive button to read
 * later.
 */
package com.alnorel.android.screens.play;

import android.content.DialogInterface;

class ManualVideoModeItemClickListener implements DialogInterface.OnClickListener {
    ManualVideoModeSelectDialogBuilder builder;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        builder.selectedMode = which;
    }
}
