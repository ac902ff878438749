/*
 * Camera variant of the setup screen. It builds its own wifi setup component keyed by the
 * connection type from setupInfo, and supplies a default device name from resources. It answers
 * presenter callbacks by opening either the tutorial screen with the setup info or the wifi
 * settings screen with a message.
 */
package com.alnorel.android.setup.screens.setup;

import androidx.annotation.NonNull;

import com.alnorel.android.R;
import com.alnorel.android.setup.screens.error.wifi.OpenWifiSettingsActivity;
import com.alnorel.android.setup.screens.setup.configuration.AlnorelConnectionType;
import com.alnorel.android.setup.screens.setup.configuration.SetupInfo;
import com.alnorel.android.setup.screens.tutorial.SetupTutorialActivity;

public class CameraSetupActivity extends SetupActivity implements WifiSetupView {


    @Override
    protected void injectDependencies() {
        // setupInfo comes from SetupActivity and must be non-null by the time this runs, because
        // getConnectionType is called on it directly and the result becomes part of the component.
        final AlnorelConnectionType connectionType = setupInfo.getConnectionType();
        DaggerWifiSetupComponent
                .factory()
                .create(getAlnorelApplicationComponent(), getMappersComponent(), connectionType)
                .injectCameraSetupActivity(
                        this
                );
    }

    @Override
    public void showSetupInfo(@NonNull SetupInfo setupInfo) {
        startActivity(SetupTutorialActivity.createIntent(this, setupInfo));
    }

    @NonNull
    @Override
    protected String getDeviceName() {
        return getString(R.string.setup_default_camera_name);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // The message is not shown on this screen; it goes into the intent for the wifi settings
        // screen.
        startActivity(OpenWifiSettingsActivity.createIntent(this, message));
    }
}
