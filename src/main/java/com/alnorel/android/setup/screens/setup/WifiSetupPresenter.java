/*
 * Presenter contract for the Wi-Fi setup screen, bound to WifiSetupView through
 * SetupContract.Presenter.
 */
package com.alnorel.android.setup.screens.setup;

interface WifiSetupPresenter extends SetupContract.Presenter<WifiSetupView> {
}
