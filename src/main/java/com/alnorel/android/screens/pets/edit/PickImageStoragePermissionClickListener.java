/*
 * Dialog button listener that asks the wrapped helper for storage read permission on every click,
 * whichever button was pressed.
 */
package com.alnorel.android.screens.pets.edit;

import android.content.DialogInterface;

class PickImageStoragePermissionClickListener implements DialogInterface.OnClickListener {
    final PickImageHelperActivity activity;

    PickImageStoragePermissionClickListener(PickImageHelperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.requestStoragePermission();
    }
}
