/*
 * Contract between code that requests a setup step and the Listener registered through
 * setListener, which receives each request through onStepRequested.
 */
package com.alnorel.android.setup.screens.setup.controllers;

import androidx.annotation.NonNull;

import com.alnorel.android.setup.screens.setup.configuration.SetupStep;

public interface SetupFlowController {

    void navigateToStep(@NonNull SetupStep setupStep);

    void setListener(@NonNull Listener listener);

    interface Listener {
        void onStepRequested(@NonNull SetupStep setupStep);
    }
}
