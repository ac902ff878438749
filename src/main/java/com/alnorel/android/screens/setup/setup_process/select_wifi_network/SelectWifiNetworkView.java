/*
 * Commands a network-selection dialog takes from its caller: show progress, show an error, close.
 */
package com.alnorel.android.screens.setup.setup_process.select_wifi_network;

public interface SelectWifiNetworkView {

    void showProgress();

    void showError(String error);

    void close();
}
