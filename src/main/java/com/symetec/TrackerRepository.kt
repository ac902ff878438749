package com.symetec

import android.content.Context
import android.net.Uri

interface TrackerRepository {
    suspend fun getDevice(
        imei: String,
        alnorelId: Long
    ): DeviceInfo2

    suspend fun uploadConfig(
        ctx: Context,
        uri: Uri,
        imei: String,
        alnorelId: Long
    ): Result<Boolean>

    /**
     * Unchecked, so callers are not forced to handle it.
     */
    class TrackerException(message: String) : RuntimeException(message)
}
