package com.alnorel.android;

import androidx.annotation.Nullable;

import com.alnorel.logger.Logger;
import com.alnorel.android.common.CommonLogger;
import com.alnorel.android.logging.LogScopes;

/**
 * Forwards every CommonLogger call to Logger under the common scope, so all shared-module
 * output lands in one scope.
 */
class AlnorelCommonLogger implements CommonLogger.Logger {
    public AlnorelCommonLogger() {}

    @Override
    public final void info(String tag, String reason) {
        Logger.info(LogScopes.commonScope, tag, reason, null);
    }

    @Override
    public final void logMessage(String message) {
        // logMessage carries no tag, so each such message is filed under "TimestampHelper".
        Logger.log(LogScopes.commonScope, "TimestampHelper", message, null);
    }

    @Override
    public final void error(String tag, String reason, @Nullable Throwable reportTo) {
        Logger.error(LogScopes.commonScope, tag, reason, reportTo);
    }
}
