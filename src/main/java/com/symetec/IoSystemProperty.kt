/*
 * Reads io.ktor.utils.io system properties as integers, using default when missing, forbidden or
 * non-numeric.
 */
package com.symetec

internal fun getIoIntProperty(name: String, default: Int): Int {
    val value = try {
        System.getProperty("io.ktor.utils.io.$name")
    } catch (_: SecurityException) {
        null
    }
    return value?.toIntOrNull() ?: default
}
