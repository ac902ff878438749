/*
 * Contract for turning any setup Throwable into a SetupErrorFullInfo.
 */
package com.alnorel.android.screens.setup.common;

import com.alnorel.android.screens.setup.setup_process.configuration.SetupErrorFullInfo;

public interface SetupErrorHandler {
    SetupErrorFullInfo mapToErrorInfo(Throwable throwable);
}
