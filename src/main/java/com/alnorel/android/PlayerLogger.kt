/*
 * Forwards player log messages to PlottLogger, mapping each PlayerLogReceiver severity to the
 * matching logger method with the same tag and message.
 */
package com.alnorel.android

import com.symetec.PlayerLogReceiver
import com.symetec.PlottLogger

class PlayerLogger : PlayerLogReceiver {
    override fun log(severity: PlayerLogReceiver.Severity, logTag: String, message: String, throwable: Throwable?) {
        when (severity) {
            // Verbose, debug and info pass null in place of the throwable, so any exception
            // attached to them is dropped; only warning and error forward it.
            PlayerLogReceiver.Severity.VERBOSE -> PlottLogger.verboseWithThrowable(logTag, null, message)
            PlayerLogReceiver.Severity.DEBUG -> PlottLogger.debugWithThrowable(logTag, null, message)
            PlayerLogReceiver.Severity.INFO -> PlottLogger.infoWithThrowable(logTag, null, message)
            PlayerLogReceiver.Severity.WARNING -> PlottLogger.warnWithThrowable(logTag, throwable, message)
            PlayerLogReceiver.Severity.ERROR -> PlottLogger.errorWithThrowable(logTag, throwable, message)
        }
    }
}
