/*
 * Forwards a pull-to-refresh gesture to the delegate's outer listener as a refresh request, so
 * delegate.listener must be set before the first swipe.
 */
package com.alnorel.android.screens.setup.setup_process.select_wifi_network;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final SelectWifiNetworkViewDelegate delegate;

    public SwipeRefreshListener(SelectWifiNetworkViewDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onRefresh() {
        delegate.listener.onRefreshRequested();
    }
}
