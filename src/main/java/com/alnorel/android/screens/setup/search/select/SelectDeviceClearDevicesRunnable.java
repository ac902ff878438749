/*
 * Empties the delegate's device list, then notifies the adapter that the whole data set changed.
 * The order matters because the adapter reads that same list object for its count and rows.
 */
package com.alnorel.android.screens.setup.search.select;

public final /* synthetic */ class SelectDeviceClearDevicesRunnable implements Runnable {
    private final SelectDeviceViewDelegate delegate;

    public SelectDeviceClearDevicesRunnable(SelectDeviceViewDelegate selectDeviceViewDelegate) {
        this.delegate = selectDeviceViewDelegate;
    }

    @Override
    public final void run() {
        SelectDeviceViewDelegate selectDeviceViewDelegate = this.delegate;
        selectDeviceViewDelegate.devices.clear();
        selectDeviceViewDelegate.adapter.notifyDataSetChanged();
    }
}
