package com.symetec

/**
 * Severity of a Plott log line, from the least to the most severe, so levels compare by order.
 */
enum class LogLevel(private val letter: String) {
    VERBOSE("V"),
    DEBUG("D"),
    INFO("I"),
    WARN("W"),
    ERROR("E");

    /**
     * The one-letter label that starts a written line, as in logcat: "D/Tag: message".
     */
    fun label(): String = letter
}
