/*
 * Holds a lost-mode start time and a confirmation flag, read under the JSON keys that
 * SerializedName gives.
 */
package com.symetec
import com.google.gson.annotations.SerializedName

data class LostModeStartingStatusDto(
  @SerializedName("lostModeStartingTimestamp")
  val lostModeStartingTimeMs: Long,
  @SerializedName("longStartingConfirmed")
  val longStartingConfirmed: Boolean
)
