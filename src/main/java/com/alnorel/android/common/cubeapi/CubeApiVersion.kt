/*
 * Parses a dotted version string: "2.5.1" gives major 2 and minor 5, and toString prints "2.5".
 */
package com.alnorel.android.common.cubeapi

class CubeApiVersion(version: String) {

    val major: Int
    val minor: Int

    init {
        major = version.split(".")[0].toInt()
        minor = version.split(".")[1].toInt()
    }

    override fun toString() = "$major.$minor"

    companion object
}
