/*
 * A setup screen that builds a BTSetupComponent from the application component, the mappers
 * component and the setup's connection type. It injects a BTSetupPresenter and supplies Play
 * device and default Wi-Fi name strings.
 */
package com.alnorel.android.setup.screens.setup;

import androidx.annotation.NonNull;

import com.alnorel.android.R;

public class PlaySetupActivity extends SetupActivity {

    BTSetupPresenter presenter;

    @Override
    protected void injectDependencies() {
        DaggerBTSetupComponent.factory()
                .create(getApplicationComponent(), getMappersComponent(), setupInfo.getConnectionType())
                .injectPlaySetupActivity(this);
    }

    @Override
    protected void onNavigateBack() {
        // The presenter step runs before the base class handles the back navigation.
        presenter.goBackFromScreen2();
        super.onNavigateBack();
    }

    @NonNull
    @Override
    protected String getDeviceName() {
        return getString(R.string.setup_device_name_play);
    }

    @NonNull
    @Override
    protected String getDefaultWifiName() {
        return getString(R.string.setup_lbl_default_wifi_name_play);
    }
}
