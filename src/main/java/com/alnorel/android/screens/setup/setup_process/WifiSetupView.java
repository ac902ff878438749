/*
 * View for the Wi-Fi setup screen: besides the shared setup view calls, it shows an updated
 * SetupInfo and plain-text hints.
 */
package com.alnorel.android.screens.setup.setup_process;

import com.alnorel.android.screens.setup.setup_process.configuration.SetupInfo;

interface WifiSetupView extends SetupContract.View {
    void showSetupInfo(SetupInfo setupInfo);
    void showHint(String message);
}
