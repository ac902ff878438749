/*
 * Fetches a firmware version's release notes through FirmwareInfoApi and hands them back as a
 * domain FirmwareInfo inside a Result.
 */
package com.alnorel.android.screens.firmwareinfo.data

import com.symetec.suspendRunCatching
import com.alnorel.android.screens.firmwareinfo.domain.FirmwareInfo
import com.alnorel.android.screens.firmwareinfo.domain.FirmwareUpdateInfoRepository

class FirmwareUpdateInfoRepositoryImpl(
    private val firmwareInfoApi: FirmwareInfoApi,
) : FirmwareUpdateInfoRepository {

    override suspend fun getFirmwareInfo(softVersion: String): Result<FirmwareInfo> {
        // A failed request comes back as a failed Result instead of throwing
        return suspendRunCatching {
            firmwareInfoApi.getFirmwareInfo(softVersion).data
        }.map { it.toDomain() }
    }
}
