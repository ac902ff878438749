/*
 * AlertDialog builder subclass holding the selected video mode that the item and positive-button
 * listeners share.
 */
package com.alnorel.android.screens.play;

import androidx.appcompat.app.AlertDialog;

class ManualVideoModeSelectDialogBuilder extends AlertDialog.Builder {
    int selectedMode;

    protected ManualVideoModeSelectDialogBuilder() {
        super(null);
    }

    interface OnPositiveButtonClickListener {
        void onPositiveButtonClick(int videoMode);
    }
}
