/*
 * Setup activity for the camera that injects itself through the Wifi setup component and also
 * serves as the Wifi setup view. Showing setup info opens the setup tutorial with that info.
 * Showing a hint opens the Wifi settings screen for the given network name.
 */
package com.alnorel.android.screens.setup.setup_process;

import com.alnorel.android.AlnorelApplication;
import com.alnorel.android.R;
import com.alnorel.android.screens.setup.error.wifi.OpenWifiSettingsActivity;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupInfo;
import com.alnorel.android.screens.setup.setup_process.controllers.SetupFlowControllerModule;
import com.alnorel.android.screens.setup.tutorial.SetupTutorialActivity;

public class CameraSetupActivity extends SetupActivity implements WifiSetupView {

    @Override
    protected final void injectDependencies() {
        // Needs setupInfo to be set already, because its connection type goes to the error
        // handlers module and its setup mode goes to the flow controller module. Unlike the bites
        // screen, this one injects only the base presenter.
        DaggerWifiSetupComponent.builder()
                .setApplicationComponent(AlnorelApplication.getInstance().getApplicationComponent())
                .setMappersComponent(AlnorelApplication.getInstance().getMappersComponent())
                .setErrorHandlersModule(new SetupErrorHandlersModule(setupInfo.getAlnorelConnectionType()))
                .setFlowControllerModule(new SetupFlowControllerModule(setupInfo.getSetupMode()))
                .build()
                .inject(this);
    }

    @Override
    protected final String getActivityTitle() {
        return getString(R.string.alnorel_camera);
    }

    @Override
    public final void showSetupInfo(SetupInfo setupInfo) {
        // Hands the whole setupInfo on through the tutorial's intent factory.
        startActivity(SetupTutorialActivity.createIntent(this, setupInfo));
    }

    @Override
    public final void showHint(String ssid) {
        startActivity(OpenWifiSettingsActivity.newIntent(this, ssid));
    }
}
