/*
 * Immutable value pairing an enabled flag with a count of seconds.
 */
package com.symetec

public data class LedResponse(val enabled: Boolean, val seconds: Int)
