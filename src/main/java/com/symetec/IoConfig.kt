/*
 * Reads io.ktor.utils.io.<name> as an Int, falling back to default when absent, blocked or
 * non-numeric.
 */
package com.symetec

fun readIntProperty(name: String, default: Int): Int {
    val property = try {
        System.getProperty("io.ktor.utils.io.$name")
    } catch (e: SecurityException) {
        null
    }

    return property?.toIntOrNull() ?: default
}
