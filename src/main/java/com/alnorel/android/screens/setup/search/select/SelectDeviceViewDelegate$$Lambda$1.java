package com.alnorel.android.screens.setup.search.select;

import android.view.View;

/**
 * Click handler that asks the action listener to start setup.
 */
public final /* synthetic */ class SelectDeviceViewDelegate$$Lambda$1 implements View.OnClickListener {
    private final SelectDeviceViewDelegate delegate;

    public SelectDeviceViewDelegate$$Lambda$1(SelectDeviceViewDelegate selectDeviceViewDelegate) {
        this.delegate = selectDeviceViewDelegate;
    }

    @Override
    public final void onClick(View view) {
        SelectDeviceViewDelegate selectDeviceViewDelegate = this.delegate;
        // selectedDevice is read at click time and may be null, and onSetupRequested() receives it
        // as is.
        selectDeviceViewDelegate.actionListener.onSetupRequested(selectDeviceViewDelegate.selectedDevice);
    }
}
