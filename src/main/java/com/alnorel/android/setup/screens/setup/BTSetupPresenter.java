/*
 * Setup presenter for BTSetupView that adds a back action for screen 2.
 */
package com.alnorel.android.setup.screens.setup;

interface BTSetupPresenter extends SetupContract.Presenter<BTSetupView> {
    void goBackFromScreen2();
}
