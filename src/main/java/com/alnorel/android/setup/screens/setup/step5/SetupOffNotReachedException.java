/*
 * Error used in step 5 when the repository's wifi-connected check reports false.
 */
package com.alnorel.android.setup.screens.setup.step5;

public class SetupOffNotReachedException extends Throwable {
    public SetupOffNotReachedException() {
        super("SetupOff not reached alnorel");
    }
}
