/*
 * Caches per-device tracker data in a Preferences DataStore. Firmware update info and the
 * lost-mode starting status are stored as Gson JSON strings, and a boolean records whether the
 * first firmware update is still pending. Each key is built by formatting a name pattern with the
 * alnorelId, so every id gets its own three entries. Writes go through store.edit, and reads take
 * one snapshot from store.data and decode it. invalidateData drops one id's three entries, while
 * clearAll empties the whole store.
 */
package com.symetec

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import java.time.ZoneOffset
import java.time.ZonedDateTime
import com.google.gson.Gson

class TrackerDeviceDataStore(
  private val store: DataStore<Preferences>,
  private val gson: Gson,
) : TrackerDeviceDataSource {

  private companion object {
    private const val LOG_TAG = "DefaultTrackerDeviceDataStore"

    /**
     * Each pattern takes the id through %d, so id 42 maps to "FIRMWARE_UPDATE_42",
     * "FIRST_FIRMWARE_UPDATE_42" and "LOST_MODE_42", and different ids never share a key.
     */
    private const val FIRMWARE_UPDATE_KEY_PATTERN = "FIRMWARE_UPDATE_%d"
    private const val FIRST_FIRMWARE_UPDATE_KEY_PATTERN = "FIRST_FIRMWARE_UPDATE_%d"
    private const val LOST_MODE_KEY_PATTERN = "LOST_MODE_%d"
  }

  /**
   * Clears every preference in the injected store, not only the keys built from the patterns
   * below.
   */
  override suspend fun clearAll() {
    store.edit { preferences -> preferences.clear() }
  }

  /**
   * The three removals run in order, each as its own edit. An exception from one propagates and
   * skips the later ones. After this call isFirstFirmwareUpdate reports true again for the id,
   * because its flag is gone.
   */
  override suspend fun invalidateData(alnorelId: Long) {
    PlottLogger.infoLazy(LOG_TAG) { invalidateDataMessage(alnorelId) }
    this.invalidateLostModeStartingStatus(alnorelId)
    this.invalidateUpdateInfo(alnorelId)
    this.removeFirstFirmwareUpdate(alnorelId)
  }

  override suspend fun invalidateUpdateInfo(alnorelId: Long) {
    PlottLogger.infoLazy(LOG_TAG) { invalidateUpdateInfoMessage(alnorelId) }

    val key = stringPreferencesKey(FIRMWARE_UPDATE_KEY_PATTERN.format(alnorelId))

    store.edit { preferences -> preferences.remove(key) }
  }

  /**
   * Wraps the payload in a CachedFirmwareInfo stamped with the current time in epoch seconds, then
   * overwrites any earlier entry for the same id. A reader can use that stamp to judge how old the
   * cache is.
   */
  override suspend fun saveUpdateInfo(alnorelId: Long, updateInfo: CachedFirmwareInfo.UpdateInfoPayload) {
    PlottLogger.verboseLazy(LOG_TAG) { saveUpdateInfoMessage(updateInfo) }

    val key: Preferences.Key<String> = stringPreferencesKey(FIRMWARE_UPDATE_KEY_PATTERN.format(alnorelId))

    store.edit { preferences ->
      preferences[key] = gson.toJson(
        CachedFirmwareInfo(
          updateInfo,
          ZonedDateTime.now(ZoneOffset.UTC)
            .toEpochSecond()
        )
      )
    }
  }

  /**
   * first() takes only the current snapshot of the store instead of observing later changes. An
   * absent key yields null and skips Gson. A present string is decoded back into the same wrapper
   * that saveUpdateInfo wrote.
   */
  override suspend fun getUpdateInfo(alnorelId: Long): CachedFirmwareInfo? {
    PlottLogger.infoLazy(LOG_TAG) { getUpdateInfoMessage(alnorelId) }

    val key = stringPreferencesKey(FIRMWARE_UPDATE_KEY_PATTERN.format(alnorelId))

    val cachedUpdateInfoFlow = store.data
      .map { preferences -> preferences[key] }
      .map { jsonString -> jsonString?.let { string -> gson.fromJson(string, CachedFirmwareInfo::class.java) } }

    // The result is logged after decoding, so the log shows null when nothing is cached.
    return cachedUpdateInfoFlow.first()
      .also { cachedUpdateInfo ->
        PlottLogger.infoLazy(LOG_TAG) { getUpdateInfoCacheMessage(cachedUpdateInfo) }
      }
  }

  /**
   * Overwrites any earlier status for this id. getLostModeStartingStatus reads it back with the
   * same key pattern.
   */
  override suspend fun saveLostModeStartingStatus(
    alnorelId: Long,
    status: LostModeStartingStatusDto,
  ) {
    PlottLogger.infoLazy(LOG_TAG) { saveLostModeMessage(alnorelId, status) }

    val key = stringPreferencesKey(LOST_MODE_KEY_PATTERN.format(alnorelId))

    store.edit { preferences ->
      preferences[key] = gson.toJson(status)
    }
  }

  /**
   * Follows the same single-snapshot read as getUpdateInfo, returning null when no status has been
   * saved for the id.
   */
  override suspend fun getLostModeStartingStatus(alnorelId: Long): LostModeStartingStatusDto? {
    PlottLogger.infoLazy(LOG_TAG) { getLostModeMessage(alnorelId) }

    val key = stringPreferencesKey(LOST_MODE_KEY_PATTERN.format(alnorelId))

    return store.data
      .map { preferences -> preferences[key] }
      .map { string -> string?.let { gson.fromJson(it, LostModeStartingStatusDto::class.java) } }
      .first()
      .also { cachedLostModeStartingStatus ->
        PlottLogger.infoLazy(LOG_TAG) { getLostModeCacheMessage(cachedLostModeStartingStatus) }
      }
  }

  override suspend fun invalidateLostModeStartingStatus(alnorelId: Long) {
    PlottLogger.infoLazy(LOG_TAG) { invalidateLostModeMessage(alnorelId) }

    val key = stringPreferencesKey(LOST_MODE_KEY_PATTERN.format(alnorelId))

    store.edit { preferences -> preferences.remove(key) }
  }

  /**
   * A stored false stays false until removeFirstFirmwareUpdate or clearAll deletes the key.
   */
  override suspend fun isFirstFirmwareUpdate(alnorelId: Long): Boolean {
    PlottLogger.infoLazy(LOG_TAG) { getFirstUpdateMessage(alnorelId) }

    val key: Preferences.Key<Boolean> = booleanPreferencesKey(FIRST_FIRMWARE_UPDATE_KEY_PATTERN.format(alnorelId))

    val isFirstUpdateFlow = store.data.map { preferences ->
      preferences[key]
    }

    // Nothing stored yet means the first update is still pending
    return isFirstUpdateFlow.first() ?: true
  }

  /**
   * Saving false marks the first update as done for this id. Saving true has the same effect on
   * reads as having no entry.
   */
  override suspend fun saveFirstFirmwareUpdate(
    alnorelId: Long,
    isFirstFirmwareUpdate: Boolean,
  ) {
    PlottLogger.infoLazy(LOG_TAG) { saveFirstUpdateMessage(alnorelId) }

    val key: Preferences.Key<Boolean> = booleanPreferencesKey(FIRST_FIRMWARE_UPDATE_KEY_PATTERN.format(alnorelId))

    store.edit { preferences ->
      preferences[key] = isFirstFirmwareUpdate
    }
  }

  /**
   * Has no override, so it sits outside TrackerDeviceDataSource. Removing the flag makes
   * isFirstFirmwareUpdate fall back to true.
   */
  suspend fun removeFirstFirmwareUpdate(alnorelId: Long) {
    PlottLogger.infoLazy(LOG_TAG) { invalidateFirstUpdateMessage(alnorelId) }

    val key: Preferences.Key<Boolean> = booleanPreferencesKey(FIRST_FIRMWARE_UPDATE_KEY_PATTERN.format(alnorelId))

    store.edit { preferences ->
      preferences.remove(key)
    }
  }

  /**
   * These message builders are called only inside the lambdas passed to PlottLogger. Each one
   * formats the id or the value being logged.
   */
  private fun getUpdateInfoMessage(alnorelId: Long): String {
    return "getUpdateInfoByAlnorelId(alnorelId=$alnorelId)"
  }

  private fun getUpdateInfoCacheMessage(cachedUpdateInfo: CachedFirmwareInfo?): String {
    return "getUpdateInfoByAlnorelId(): cachedUpdateInfo=$cachedUpdateInfo"
  }

  private fun invalidateDataMessage(alnorelId: Long): String {
    return "invalidateDataByAlnorelId(alnorelId=$alnorelId)"
  }

  private fun invalidateFirstUpdateMessage(alnorelId: Long): String {
    return "invalidateIsFirstMandatoryFirmwareUpdate(alnorelId=$alnorelId)"
  }

  private fun invalidateLostModeMessage(alnorelId: Long): String {
    return "invalidateLostModeStartingStatus(alnorelId=$alnorelId)"
  }

  private fun invalidateUpdateInfoMessage(alnorelId: Long): String {
    return "invalidateUpdateInfoByAlnorelId(alnorelId=$alnorelId)"
  }

  private fun saveFirstUpdateMessage(alnorelId: Long): String {
    return "saveIsFirstMandatoryFirmwareUpdate(alnorelId=$alnorelId)"
  }

  private fun saveLostModeMessage(
    alnorelId: Long, status: LostModeStartingStatusDto
  ): String {
    return "saveLostModeStartingStatus(alnorelId=$alnorelId, status=$status)"
  }

  private fun saveUpdateInfoMessage(updateInfo: CachedFirmwareInfo.UpdateInfoPayload): String {
    return "saveUpdateInfoForAlnorelId(): updateInfo=${updateInfo}"
  }

  private fun getFirstUpdateMessage(alnorelId: Long): String {
    return "getIsFirstMandatoryFirmwareUpdate(alnorelId=$alnorelId)"
  }

  private fun getLostModeCacheMessage(status: LostModeStartingStatusDto?): String {
    return "getLostModeStartingStatus(): cachedLostModeStartingStatus=$status"
  }

  private fun getLostModeMessage(alnorelId: Long): String {
    return "getLostModeStartingStatus(alnorelId=$alnorelId)"
  }
}
