/*
 * Forwards Custom Tabs service connect and disconnect events to an optional
 * ServiceConnectionCallback.
 */
package com.alnorel.android.helpers.web;

import android.content.ComponentName;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;

import java.lang.ref.WeakReference;

public class ServiceConnection extends CustomTabsServiceConnection {

    /**
     * Held weakly so the connection does not keep its listener alive; a callback that was never
     * set or has been collected makes both events no-ops.
     */
    private WeakReference<ServiceConnectionCallback> callbackReference = new WeakReference<>(null);

    public ServiceConnection() {
    }

    public ServiceConnection(ServiceConnectionCallback connectionCallback) {
        callbackReference = new WeakReference<>(connectionCallback);
    }

    @Override
    public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
        // The callback is read once per event, so a listener collected between events simply stops
        // receiving them.
        ServiceConnectionCallback connectionCallback = callbackReference.get();
        if (connectionCallback != null) {
            connectionCallback.onConnected(client);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        ServiceConnectionCallback connectionCallback = callbackReference.get();
        if (connectionCallback != null) {
            connectionCallback.onDisconnected();
        }
    }
}
