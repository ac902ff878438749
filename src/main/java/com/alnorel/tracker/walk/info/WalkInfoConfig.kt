/*
 * Parcelable set of inputs for showing one walk: device IMEI, walk id, measurement unit, pet name
 * and optional avatar, and walk source.
 */
package com.alnorel.tracker.walk.info

import android.os.Parcelable

import com.symetec.MeasurementUnit
import com.symetec.WalkSourceType
import kotlinx.parcelize.Parcelize

@Parcelize
data class WalkInfoConfig(
    val imei: String,
    val walkId: Int,
    val measurementUnit: MeasurementUnit,
    val petName: String,
    val petAvatarUrl: String?,
    val sourceId: WalkSourceType
) : Parcelable
