/*
 * Holds the setup mode that the factory reads to choose a controller implementation; the
 * constructor rejects null.
 */
package com.alnorel.android.screens.setup.setup_process.controllers;

import com.alnorel.android.screens.setup.setup_process.configuration.SetupMode;

public class SetupFlowControllerModule {

    final SetupMode mode;

    public SetupFlowControllerModule(SetupMode mode) {
        if (mode == null) {
            throw new IllegalArgumentException("SetupMode can't be null");
        }
        this.mode = mode;
    }

}
