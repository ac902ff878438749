package com.symetec

/**
 * A unique object representing null request data.
 */
internal object NullRequestData {
    /**
     * Compare by identity. This fixed name shows in logs.
     */
    override fun toString() = "coil.request.NullRequestData"
}
