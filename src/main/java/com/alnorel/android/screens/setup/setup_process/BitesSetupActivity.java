/*
 * Setup activity for bites that builds its dependencies through the BT setup component. On back
 * navigation it releases the BT presenter before the base back handling runs.
 */
package com.alnorel.android.screens.setup.setup_process;

import com.alnorel.android.AlnorelApplication;
import com.alnorel.android.R;
import com.alnorel.android.screens.setup.setup_process.controllers.SetupFlowControllerModule;

public class BitesSetupActivity extends SetupActivity {

    /**
     * Set by injectBites during injectDependencies and null before then.
     */
    BTSetupPresenter btSetupPresenter;

    @Override
    protected final String getActivityTitle() {
        return getString(R.string.alnorel_bites);
    }

    @Override
    protected final void injectDependencies() {
        // Reads the connection type and setup mode from setupInfo, so setupInfo must already be
        // set. A fresh component is built on every call.
        DaggerBTSetupComponent.builder()
                .setApplicationComponent(AlnorelApplication.getInstance().getApplicationComponent())
                .setMappersComponent(AlnorelApplication.getInstance().getMappersComponent())
                .setErrorHandlersModule(new SetupErrorHandlersModule(setupInfo.getAlnorelConnectionType()))
                .setFlowControllerModule(new SetupFlowControllerModule(setupInfo.getSetupMode()))
                .build()
                .injectBites(this);
    }

    @Override
    protected final void onNavigateBack() {
        // Starts the off-and-disconnect work before the base class handles the navigation.
        btSetupPresenter.release();
        super.onNavigateBack();
    }
}
