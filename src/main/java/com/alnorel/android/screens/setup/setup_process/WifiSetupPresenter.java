/*
 * Presenter type for the Wi-Fi setup screen, bound to WifiSetupView.
 */
package com.alnorel.android.screens.setup.setup_process;

interface WifiSetupPresenter extends SetupContract.Presenter<WifiSetupView>{
}
