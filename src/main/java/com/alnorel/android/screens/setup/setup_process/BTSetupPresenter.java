/*
 * Narrows the setup presenter contract to BTSetupView and adds a no-argument release() method.
 */
package com.alnorel.android.screens.setup.setup_process;

interface BTSetupPresenter extends SetupContract.Presenter<BTSetupView> {
    void release();
}
