/*
 * Narrows the setup presenter to QRSetupView and adds onSetupFlowStarted, which takes no
 * arguments.
 */
package com.alnorel.android.setup.screens.setup;

public interface QRSetupPresenter extends SetupContract.Presenter<QRSetupView> {
    void onSetupFlowStarted();
}
