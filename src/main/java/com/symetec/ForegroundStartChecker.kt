package com.symetec

import android.app.ForegroundServiceStartNotAllowedException
import android.os.Build

/** Tells a refused foreground-service start apart from other failures of startForeground. */
object ForegroundStartChecker {
    /** True when [error] is the system refusing a foreground start from the background (Android 12 and later). */
    fun isForegroundStartDenied(error: Throwable): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && error is ForegroundServiceStartNotAllowedException
}
