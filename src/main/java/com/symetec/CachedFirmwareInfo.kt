package com.symetec

/**
 * The last firmware release seen for a tracker, with the UTC epoch second it was stored at, so a
 * reader can tell how old it is.
 */
data class CachedFirmwareInfo(
    val payload: UpdateInfoPayload,
    val timestamp: Long,
) {
    data class UpdateInfoPayload(
        val url: String?,
        val version: Int,
        val mandatory: Boolean,
    )
}
