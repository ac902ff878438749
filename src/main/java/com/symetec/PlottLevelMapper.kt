package com.symetec

import co.touchlab.kermit.Severity

/**
 * Maps between Kermit's [Severity], which PlottLogger's Kermit logger filters and dispatches by,
 * and Plott's [LogLevel], which the writers take.
 */
object PlottLevelMapper {

    /** Kermit's Assert has no Plott level of its own and is written as ERROR. */
    fun toPlottLevel(level: Severity): LogLevel = when (level) {
        Severity.Verbose -> LogLevel.VERBOSE
        Severity.Debug -> LogLevel.DEBUG
        Severity.Info -> LogLevel.INFO
        Severity.Warn -> LogLevel.WARN
        Severity.Error, Severity.Assert -> LogLevel.ERROR
    }
}

/** The Kermit severity that PlottLogger filters a Plott [LogLevel] by. */
internal fun LogLevel.toLogSeverity(): Severity = when (this) {
    LogLevel.VERBOSE -> Severity.Verbose
    LogLevel.DEBUG -> Severity.Debug
    LogLevel.INFO -> Severity.Info
    LogLevel.WARN -> Severity.Warn
    LogLevel.ERROR -> Severity.Error
}
