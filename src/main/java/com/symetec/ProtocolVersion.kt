/*
 * A value type for a protocol name with major and minor numbers. Equality and hashing use all
 * three fields, and toString renders forms such as HTTP/1.1.
 */
package com.symetec

class ProtocolVersion(
  val name: String,
  val major: Int,
  val minor: Int
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ProtocolVersion) return false

    if (name != other.name) return false
    if (major != other.major) return false
    if (minor != other.minor) return false

    return true
  }

  override fun hashCode(): Int {
    // Combines the hashes with a multiplier of 31 over the same three fields that equals compares,
    // so versions that are equal get equal hashes.
    var result = name.hashCode()
    result = 31 * result + major.hashCode()
    result = 31 * result + minor.hashCode()
    return result
  }

  override fun toString(): String {
    return "$name/$major.$minor"
  }

  companion object {
    private val HTTP_2_0 = ProtocolVersion("HTTP", 2, 0)
    private val HTTP_1_1 = ProtocolVersion("HTTP", 1, 1)
    private val HTTP_1_0 = ProtocolVersion("HTTP", 1, 0)
    private val SPDY_3_0 = ProtocolVersion("SPDY", 3, 0)
    private val QUIC_1_0 = ProtocolVersion("QUIC", 1, 0)

    /**
     * Returns the shared HTTP 1.1 instance. A newly built ProtocolVersion("HTTP", 1, 1) still
     * compares equal to it, because equals compares by value.
     */
    fun http11(): ProtocolVersion {
      return HTTP_1_1
    }
  }
}
