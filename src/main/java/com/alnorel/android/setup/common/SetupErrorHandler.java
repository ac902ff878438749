/*
 * Contract for turning a setup failure into a SetupErrorFullInfo description.
 */
package com.alnorel.android.setup.common;

import com.alnorel.android.setup.screens.setup.configuration.SetupErrorFullInfo;

public interface SetupErrorHandler {
    SetupErrorFullInfo handleException(Throwable error);
}
