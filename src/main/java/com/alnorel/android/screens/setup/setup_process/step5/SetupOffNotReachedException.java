package com.alnorel.android.screens.setup.setup_process.step5;

/**
 * SetupOff not reached to the cube exception
 */
public class SetupOffNotReachedException extends Throwable {
    /**
     * Emitted when isCubeSetupComplete yields false. The message is fixed.
     */
    public SetupOffNotReachedException() {
        super("SetupOff not reached alnorel");
    }
}
