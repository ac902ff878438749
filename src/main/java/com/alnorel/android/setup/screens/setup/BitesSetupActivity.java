/*
 * Setup screen wired through the BT setup component using injectBitesSetupActivity. Its back
 * navigation calls goBackFromScreen2 on the presenter before the parent's handling.
 */
package com.alnorel.android.setup.screens.setup;

import androidx.annotation.NonNull;

public class BitesSetupActivity extends SetupActivity {
    BTSetupPresenter presenter4;

    @Override
    protected void injectDependencies() {
        DaggerBTSetupComponent.factory()
                .create(getAlnorelApplicationComponent(), getMappersComponent(), setupInfo.getConnectionType())
                .injectBitesSetupActivity(this);
    }

    @Override
    protected void onNavigateBack() {
        presenter4.goBackFromScreen2();
        super.onNavigateBack();
    }

    @Override
    @NonNull
    protected String getDeviceName() {
        // Reads the device name from a string resource by its numeric id.
        return getString(2131953004);
    }

    @NonNull
    @Override
    protected String getDefaultWifiName() {
        return getString(2131953009);
    }
}
