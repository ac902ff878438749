/*
 * Opens the manual-entry credentials dialog when its view is clicked. It wires the dialog to the
 * delegate's credentials listener and records it in the delegate's activeDialog and openDialogs,
 * the same state that onConnectManuallyClicked sets.
 */
package com.alnorel.android.screens.setup.setup_process.select_wifi_network;

import android.app.Dialog;
import android.view.View;

import java.lang.ref.WeakReference;

public final class AddHiddenNetworkClickListener implements View.OnClickListener {

    private final SelectWifiNetworkViewDelegate delegate;

    public AddHiddenNetworkClickListener(SelectWifiNetworkViewDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onClick(View v) {
        final SelectWifiNetworkViewDelegate delegate = this.delegate;
        EnterWifiCredentialsDialog d = new EnterWifiCredentialsDialog(delegate.context);
        // Creating the inner-class instance ties the listener to this delegate, so submitted
        // credentials reach the delegate's outer listener.
        d.listener = delegate.new OnEnterCredentialsListener();
        d.securityVisible = delegate.hiddenNetwork;
        d.setCanceledOnTouchOutside(false);
        d.setCancelable(true);
        delegate.activeDialog = d;
        d.show();

        delegate.openDialogs.add(new WeakReference<Dialog>(d));
    }
}
