/*
 * Setup-flow controller for the full setup: every requested step is passed to the listener
 * unchanged.
 */
package com.alnorel.android.screens.setup.setup_process.controllers;

import com.alnorel.android.screens.setup.setup_process.configuration.SetupStep;

class DefaultSetupFlowController implements SetupFlowController {

    /**
     * Starts as a no-op so steps requested before setListener are simply dropped.
     */
    private Listener listener = new Listener() {
        @Override
        public void onStepReached(SetupStep step) {

        }
    };

    @Override
    public final void setListener(Listener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener can't be null");
        }
        this.listener = listener;
    }

    @Override
    public final void moveToStep(SetupStep step) {
        // No remapping, so STEP3 is reported as STEP3.
        listener.onStepReached(step);
    }

}
