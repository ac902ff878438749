/*
 * Turns requested setup steps into step-reached events for a single listener; the implementations
 * decide the mapping.
 */
package com.alnorel.android.screens.setup.setup_process.controllers;

import com.alnorel.android.screens.setup.setup_process.configuration.SetupStep;

public interface SetupFlowController {

    void setListener(Listener listener);

    void moveToStep(SetupStep step);

    interface Listener {
        void onStepReached(SetupStep step);
    }

}
