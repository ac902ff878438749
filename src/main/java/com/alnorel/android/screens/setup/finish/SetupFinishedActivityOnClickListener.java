/*
 * Restarts the held activity's presenter through its onStart on any click.
 */
package com.alnorel.android.screens.setup.finish;

import android.view.View;

class SetupFinishedActivityOnClickListener implements View.OnClickListener {
    SetupFinishedActivity activity;

    @Override
    public void onClick(View v) {
        activity.presenter.onStart();
    }
}
