/*
 * Holds a host and port pair, with equality, hash and text built from both fields.
 */
package com.symetec

class EnvironmentResponse(
    val host: String,
    val port: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EnvironmentResponse) return false

        if (host != other.host) return false
        if (port != other.port) return false

        return true
    }

    override fun hashCode(): Int {
        var result = host.hashCode()
        // Uses the usual 31 multiplier, so a host hash h with port 443 gives 31*h + 443.
        result = 31 * result + port
        return result
    }

    override fun toString(): String {
        return "EnvironmentResponse(host=$host, port=$port)"
    }
}
