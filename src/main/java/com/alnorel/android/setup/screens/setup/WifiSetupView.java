/*
 * View contract driven by the Wi-Fi setup presenter: on top of SetupContract.View, it takes a
 * SetupInfo to show and plain text messages.
 */
package com.alnorel.android.setup.screens.setup;

import androidx.annotation.NonNull;

import com.alnorel.android.setup.screens.setup.configuration.SetupInfo;

interface WifiSetupView extends SetupContract.View {

    void showSetupInfo(@NonNull final SetupInfo setupInfo);

    void showMessage(@NonNull final String message);
}
