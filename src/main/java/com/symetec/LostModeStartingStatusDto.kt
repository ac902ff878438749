package com.symetec

/**
 * The timestamp's JSON key differs from its property name.
 */
internal data class LostModeStartingStatusDto(
  @SerializedName("lostModeStartingTimestamp")
  val lostModeStartingTimeMs: Long,
  @SerializedName("longStartingConfirmed")
  val longStartingConfirmed: Boolean
)
