/*
 * Carries a fixed message and extends Throwable directly, so catch (Exception) blocks do not catch
 * it.
 */
package com.alnorel.android.screens.setup.common;

public class ByeNotReachedException extends Throwable {

    public ByeNotReachedException() {
        super("Bye not reached examplebox");
    }
}
