/*
 * Contract for fetching firmware update info and uploading a config file from a Uri for a tracker.
 */
package com.symetec

import android.content.Context
import android.net.Uri

interface TrackerRepository {
    suspend fun getUpdateInfo(
        imei: String,
        alnorelId: Long
    ): FirmwareUpdateInfo?

    suspend fun uploadConfig(
        ctx: Context,
        uri: Uri,
        imei: String,
        alnorelId: Long
    ): Result<Boolean>

    class TrackerException(message: String) : RuntimeException(message)
}
