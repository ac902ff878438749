package com.symetec

/**
 * Per-device values kept on the phone: the cached firmware release, the first-update flag and the
 * lost-mode start.
 */
interface TrackerDeviceDataSource {
    suspend fun clearAll()
    suspend fun invalidateData(alnorelId: Long)
    suspend fun invalidateUpdateInfo(alnorelId: Long)
    suspend fun saveUpdateInfo(alnorelId: Long, updateInfo: CachedFirmwareInfo.UpdateInfoPayload)
    suspend fun getUpdateInfo(alnorelId: Long): CachedFirmwareInfo?
    suspend fun saveLostModeStartingStatus(alnorelId: Long, status: LostModeStartingStatusDto)
    suspend fun getLostModeStartingStatus(alnorelId: Long): LostModeStartingStatusDto?
    suspend fun invalidateLostModeStartingStatus(alnorelId: Long)
    suspend fun isFirstFirmwareUpdate(alnorelId: Long): Boolean
    suspend fun saveFirstFirmwareUpdate(alnorelId: Long, isFirstFirmwareUpdate: Boolean)
}
