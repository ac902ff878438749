/*
 * Parses a "major.minor" string into two integers and compares versions by folding them into a
 * single number.
 */
package com.alnorel.android.common.old.cubeapi

class CubeApiVersion private constructor(private val majorVersion: Int, private val minorVersion: Int) {

    companion object {}

    constructor(version: String) : this(
        version.split(".")[0].toInt(),
        version.split(".")[1].toInt()
    )

    /**
     * For example, "1.4" gives 1 * 1000 + 4 = 1004, so the ordering holds while minor stays below
     * 1000.
     */
    private fun toNumber(): Int {
        return majorVersion * 1000 + minorVersion
    }

    fun isAtLeast(other: CubeApiVersion): Boolean {
        return toNumber() >= other.toNumber()
    }

    fun isBefore(other: CubeApiVersion): Boolean {
        return toNumber() < other.toNumber()
    }

    override fun toString(): String {
        return "$majorVersion.$minorVersion"
    }

}
