/*
 * Setup screen wired through the QR setup component using injectCamSetupActivity. Back navigation
 * calls onSetupFlowStarted on the presenter and then the parent's handling.
 */
package com.alnorel.android.setup.screens.setup;

import androidx.annotation.NonNull;

public class CamSetupActivity extends SetupActivity implements QRSetupView {
    QRSetupPresenter presenter6;

    @Override
    protected void injectDependencies() {
        // Reads the connection type from setupInfo, so setupInfo must already be set when this
        // runs.
        DaggerQRSetupComponent.factory()
                .create(getAlnorelApplicationComponent(), getMappersComponent(), setupInfo.getConnectionType())
                .injectCamSetupActivity(this);
    }

    @Override
    protected void onNavigateBack() {
        presenter6.onSetupFlowStarted();
        super.onNavigateBack();
    }

    @Override
    @NonNull
    protected String getDeviceName() {
        return getString(2131953010);
    }

    @Override
    @NonNull
    protected String getDefaultWifiName() {
        return getString(2131953013);
    }
}
