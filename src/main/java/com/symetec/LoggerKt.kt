package com.symetec

/**
 * Creates a logger with the given name.
 *
 * @param name the name of the logger
 */
internal inline fun getLogger2(name: String): Logger {
    // Each call looks the logger up by name instead of caching it here.
    return LogManager.getLogger(name)
}
