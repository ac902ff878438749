/*
 * Asynchronously looks up firmware details for a version, wrapping failures in Result.
 */
package com.alnorel.android.screens.firmwareinfo.domain

interface FirmwareUpdateInfoRepository {
    suspend fun getFirmwareInfo(
        softVersion: String,
    ): Result<FirmwareInfo>
}
