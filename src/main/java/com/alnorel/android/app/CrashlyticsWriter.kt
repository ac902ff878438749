/*
 * Forwards log lines to Firebase Crashlytics as breadcrumbs. Throwables are reported as non-fatal
 * exceptions only at ERROR severity or above.
 */
package com.alnorel.android.app

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.symetec.LogLevel
import com.symetec.LogWriter

/**
 * Writes error-level and some other logs to Crashlytics / Firebase
 */
class CrashlyticsWriter(
    private val crashlytics: FirebaseCrashlytics,
    minSeverity: LogLevel
) : LogWriter(
    name = "Crashlytics writer",
    minSeverity = minSeverity
) {

    override fun log(
        severity: LogLevel,
        message: String,
        tag: String,
        throwable: Throwable?
    ) {

        // Every message that reaches this writer is logged as label/tag: message, whatever its
        // throwable.
        crashlytics.log("${severity.label()}/$tag: $message")

        throwable
            ?.takeIf {
                // A throwable below ERROR is not recorded, and only its message text reaches
                // Crashlytics.
                severity >= LogLevel.ERROR
            }
            ?.let {
                crashlytics.recordException(it)
            }
    }
}
