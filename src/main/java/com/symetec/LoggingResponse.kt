/*
 * Immutable holder with one enabled flag; data class supplies equality and copy.
 */
package com.symetec

data class LoggingResponse(
    val enabled: Boolean
)
