/*
 * Parcelable bundle of a tracker's IMEI, numeric id and firmware-update flag.
 */
package com.alnorel.tracker.home.map

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TrackerMapConfig(
    val imei: String,
    val alnorelId: Long,
    val ignoreForceFirmwareUpdate: Boolean,
) : Parcelable
