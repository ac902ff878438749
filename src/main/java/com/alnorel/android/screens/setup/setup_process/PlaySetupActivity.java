/*
 * Setup screen for the play device: it builds a DaggerBTSetupComponent from the application's
 * components and this setup's connection type and mode, then injects itself. It shows a fixed
 * title and releases the BT presenter when the user navigates back.
 */
package com.alnorel.android.screens.setup.setup_process;

import com.alnorel.android.AlnorelApplication;
import com.alnorel.android.R;
import com.alnorel.android.screens.setup.setup_process.controllers.SetupFlowControllerModule;

public class PlaySetupActivity extends SetupActivity {
    BTSetupPresenter btSetupPresenter;

    @Override // com.alnorel.android.screens.setup.setup_process.SetupActivity
    protected final void injectDependencies() {
        // setupInfo must already be non-null here, since both modules read its connection type and
        // setup mode.
        DaggerBTSetupComponent.builder().setApplicationComponent(AlnorelApplication.getInstance().getApplicationComponent()).setMappersComponent(AlnorelApplication.getInstance().getMappersComponent()).setErrorHandlersModule(new SetupErrorHandlersModule(setupInfo.getAlnorelConnectionType())).setFlowControllerModule(new SetupFlowControllerModule(setupInfo.getSetupMode())).build().injectPlay(this);
    }

    @Override // com.alnorel.android.screens.setup.setup_process.SetupActivity
    protected final String getActivityTitle() {
        return getString(R.string.alnorel_play);
    }

    @Override // com.alnorel.android.screens.setup.setup_process.SetupActivity
    protected final void onNavigateBack() {
        // The BT presenter is released first, then the inherited back navigation runs.
        this.btSetupPresenter.release();
        super.onNavigateBack();
    }
}
