/*
 * Setup screen that builds its dependencies through the QR setup component. On back navigation it
 * calls the presenter's onSetupFlowStarted before the parent's back handling.
 */
package com.alnorel.android.setup.screens.setup;

import androidx.annotation.NonNull;

public class Bites3SetupActivity extends SetupActivity implements QRSetupView {
    QRSetupPresenter presenter3;

    @Override
    protected void injectDependencies() {
        // setupInfo must already be set here, since its connection type is read to build the
        // component.
        DaggerQRSetupComponent.factory()
                .create(getAlnorelApplicationComponent(), getMappersComponent(), setupInfo.getConnectionType())
                .injectBites3SetupActivity(this);
    }

    @Override
    protected void onNavigateBack() {
        presenter3.onSetupFlowStarted();
        super.onNavigateBack();
    }

    @Override
    @NonNull
    protected String getDeviceName() {
        return getString(2131953007);
    }

    @NonNull
    @Override
    protected String getDefaultWifiName() {
        return getString(2131953008);
    }
}
