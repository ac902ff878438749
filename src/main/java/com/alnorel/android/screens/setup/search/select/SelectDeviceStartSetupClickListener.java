/*
 * On click, passes the delegate's selectedDevice to the action listener's onSetupRequested. The
 * field is read at click time, so whatever is selected then is sent, which can be null.
 */
package com.alnorel.android.screens.setup.search.select;

import android.view.View;

public final /* synthetic */ class SelectDeviceStartSetupClickListener implements View.OnClickListener {
    private final SelectDeviceViewDelegate delegate;

    public SelectDeviceStartSetupClickListener(SelectDeviceViewDelegate selectDeviceViewDelegate) {
        this.delegate = selectDeviceViewDelegate;
    }

    @Override
    public final void onClick(View view) {
        SelectDeviceViewDelegate selectDeviceViewDelegate = this.delegate;
        selectDeviceViewDelegate.actionListener.onSetupRequested(selectDeviceViewDelegate.selectedDevice);
    }
}
