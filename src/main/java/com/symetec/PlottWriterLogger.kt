/*
 * Adapts Kermit logging to a Plott writer, mapping each severity to a Plott level with
 * PlottLevelMapper and passing tag, message and throwable through unchanged.
 */
package com.symetec

import co.touchlab.kermit.Severity

/**
 * Kermit log writer that forwards its messages to a Plott [LogWriter].
 */
class PlottWriterLogger(
    private val plottWriter: LogWriter
): co.touchlab.kermit.LogWriter() {

    override fun isLoggable(tag: String, severity: Severity): Boolean =
        this.plottWriter.isLoggable(
            tag = tag,
            level = PlottLevelMapper.toPlottLevel(
                level = severity
            )
        )

    override fun log(
        severity: Severity,
        message: String,
        tag: String,
        throwable: Throwable?
    ) {
        this.plottWriter.log(
            PlottLevelMapper.toPlottLevel(
                level = severity
            ),
            message,
            tag,
            throwable
        )
    }

    /**
     * Two loggers are equal when they are exactly this class and wrap writers with the same name;
     * hashCode uses that name too, keeping the two consistent.
     */
    override fun equals(other: kotlin.Any?): Boolean =
        if (this === other) true
        else PlottWriterLogger::class.java == other?.javaClass &&
            this.plottWriter.name == (other as? PlottWriterLogger)?.plottWriter?.name

    override fun hashCode(): Int =
        this.plottWriter.name.hashCode()

}
