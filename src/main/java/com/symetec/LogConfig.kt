/*
 * Holds the log writers and the minimum severity, defaulting to VERBOSE; equality and hashing
 * cover both fields, and set equality ignores writer order.
 */
package com.symetec

class LogConfig(
    val writers: Set<LogWriter>,
    val minSeverity: LogLevel = LogLevel.VERBOSE,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LogConfig) return false

        if (writers != other.writers) return false
        if (minSeverity != other.minSeverity) return false

        return true
    }

    override fun hashCode(): Int {
        var result = writers.hashCode()
        result = 31 * result + minSeverity.hashCode()
        return result
    }

    override fun toString(): String {
        return "PlottConfig(writers=$writers, minSeverity=$minSeverity)"
    }
}
