/*
 * Receives Custom Tabs connect and disconnect events from ServiceConnection.
 */
package com.alnorel.android.helpers.web;

import androidx.browser.customtabs.CustomTabsClient;

public interface ServiceConnectionCallback {
    void onConnected(CustomTabsClient client);
    void onDisconnected();
}
