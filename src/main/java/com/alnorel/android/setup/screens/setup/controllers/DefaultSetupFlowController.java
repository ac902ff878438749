/*
 * Holds a single listener and forwards each navigateToStep call straight to it, so the controller
 * keeps no step state of its own; setListener replaces whatever listener was there before.
 */
package com.alnorel.android.setup.screens.setup.controllers;

import androidx.annotation.NonNull;

import com.alnorel.android.common.old.Functions;
import com.alnorel.android.setup.screens.setup.configuration.SetupStep;

class DefaultSetupFlowController implements SetupFlowController {

    /**
     * Starts as a non-null method reference, so a navigateToStep call made before setListener
     * still has a listener to call.
     */
    private Listener listener = Functions::ignore;

    @Override
    public void navigateToStep(@NonNull SetupStep setupStep) {
        listener.onStepRequested(setupStep);
    }

    @Override
    public void setListener(@NonNull Listener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener can't be null");
        }
        this.listener = listener;
    }
}
