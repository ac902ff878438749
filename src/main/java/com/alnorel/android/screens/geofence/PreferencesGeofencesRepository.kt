/*
 * Keeps a JSON list of cached geofences in encrypted shared preferences, one entry per cube,
 * alongside the geofences registered with the Play services geofencing client. addGeofence writes
 * the cache entry first and registers second, rolling the entry back if registration fails.
 * deleteGeofencesForCube and synchronizeGeofences unregister geofences and rewrite the cache, and
 * every cache write goes through a synchronous commit. A separate boolean flag backs hasGeofences
 * and clear, and clearGeofences unregisters everything before wiping the whole preferences file.
 */
package com.alnorel.android.screens.geofence

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.RequiresPermission
import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.gson.Gson
import com.google.android.gms.location.LocationServices
import io.reactivex.Completable
import com.symetec.PlottLogger
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.rx2.rxCompletable
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class PreferencesGeofencesRepository(
    private val sharedPreferences: SharedPreferences,
    private val gson: Gson,
    private val geofencingClient: GeofencingClient
) : GeofencesRepository {

    /**
     * Returns false until clear() has stored true under the flag key, and again after
     * clearGeofences wipes the file.
     */
    override fun hasGeofences(): Boolean =
        sharedPreferences.getBoolean(PREFERENCE_KEY_HAS_SEEN_FAQ, false)

    override fun clear() {
        sharedPreferences.edit {
            putBoolean(PREFERENCE_KEY_HAS_SEEN_FAQ, true)
        }
    }

    override suspend fun clearGeofences() {
        // Loads the cache synchronously. Each deletion then unregisters one geofence and rewrites
        // the cache, so the list shrinks one cube at a time.
        suspendCoroutine<GeofencesCacheData?> { it.resume(loadCache()) }?.geofences?.forEach {
            deleteGeofencesForCube(it.cubeId)
        }

        suspendCoroutine<Unit> { continuation ->
            sharedPreferences.edit(commit = true) {
                // Inside the edit block the receiver is the Editor, so this is Editor.clear(). It
                // empties the whole file, including the flag read by hasGeofences, not just the
                // geofence list.
                clear()
            }
            continuation.resume(Unit)
        }
    }

    override fun prepareSynchronization(
        request: GeofencesRepository.SynchronizeGeofencesRequest
    ): Completable {
        // rxCompletable is cold, so synchronization runs only on subscribe. It completes, or
        // signals any exception thrown by synchronizeGeofences as the error.
        return rxCompletable {
            synchronizeGeofences(request)
        }
    }

    @RequiresPermission(anyOf = [Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION])
    override suspend fun addGeofence(request: GeofencesRepository.AddGeofenceRequest, pendingIntent: PendingIntent) {
        // One geofence per cube. For example, cubeId 42 gives request id "alnorel_geofence_42".
        val geofenceId = GEOFENCE_REQUEST_ID_FORMAT.format(request.cubeId)

        val androidGeofence = Geofence.Builder()
            .setRequestId(geofenceId)
            .setCircularRegion(
                request.latitude,
                request.longitude,
                request.radiusInMeters
            )
            .setExpirationDuration(Geofence.NEVER_EXPIRE)
            .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_EXIT)
            .build()

        val geofence = GeofencesRepository.CachedGeofence(
            request.cubeId,
            request.cameraName,
            androidGeofence.requestId,
            request.latitude,
            request.longitude,
            request.areRemindersEnabled
        )
        // saveGeofenceToCache replaces any earlier entry for the same cube, so adding again for a
        // cube overwrites its cached data.
        saveGeofenceToCache(request.cubeId, geofence)

        val geofencingRequest = GeofencingRequest.Builder()
            .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER or GeofencingRequest.INITIAL_TRIGGER_EXIT)
            .addGeofence(androidGeofence)
            .build()

        try {
            // await() turns a failed Task into a thrown exception, which the catch block handles.
            geofencingClient.addGeofences(geofencingRequest, pendingIntent).await()
        } catch (ex: Throwable) {
            PlottLogger.error(TAG, throwable = ex) { "Cannot add geofence" }
            // Roll back the cache entry saved above before rethrowing
            deleteGeofencesForCube(request.cubeId)
            throw ex
        }
    }

    override fun getGeofenceForCube(cubeId: Long): GeofencesRepository.CachedGeofence? {
        // Returns null both when no cache exists and when no entry matches the cube.
        return loadCache()?.geofences?.firstOrNull { it.cubeId == cubeId }
    }

    override fun getGeofencesById(vararg geofenceId: String): List<GeofencesRepository.CachedGeofence>? {
        // Returns null only when the cache is missing or unreadable. Otherwise it returns a
        // possibly empty list.
        return loadCache()?.geofences?.filter { geofenceId.contains(it.geofenceId) }
    }

    override suspend fun synchronizeGeofences(request: GeofencesRepository.SynchronizeGeofencesRequest) {
        PlottLogger.verbose(TAG) {
            "synchronizeGeofencesData(): devices.size=${request.devices.size}, deleteOtherGeofences=${request.deleteOtherGeofences}"
        }

        // A missing or unparseable cache ends synchronization with nothing unregistered and
        // nothing written.
        val cache = loadCache() ?: return
        PlottLogger.verbose(TAG) { "synchronizeGeofencesData(): cache size is ${cache.geofences.size}" }

        // Pairs each cached geofence with the first device that has the same cubeId, or with null.
        val cachePairs = cache.geofences.map { geofence ->
            geofence to request.devices.firstOrNull { geofence.cubeId == it.cubeId }
        }
        cachePairs.forEach { (geofence, device) ->
            if (request.deleteOtherGeofences && device == null) {
                PlottLogger.verbose(TAG) { "synchronizeGeofencesData(): deleteGeofence(cubeId=${geofence.cubeId})" }
                deleteGeofencesForCube(geofence.cubeId)
            }
        }

        // Built from the snapshot taken before the deletions above, so it drops the same unmatched
        // entries. For example, with cubes 1 and 2 cached, only cube 1 in devices under the name
        // "Door", and deleteOtherGeofences true, the cache ends as cube 1 named "Door". With the
        // flag false, cube 2 stays under its old name.
        val cacheUpdate = cachePairs
            .filterNot {
                request.deleteOtherGeofences && it.second == null
            }
            .map { (geofence, device) ->
                geofence.copy(
                    cameraName = device?.cameraName ?: geofence.cameraName
                )
            }

        PlottLogger.verbose(TAG) { "synchronizeGeofencesData(): update cache with ${cacheUpdate.size} device(s)" }
        // The continuation resumes only after commit has returned, so the write has finished when
        // the function returns.
        suspendCoroutine<Unit> { continuation ->
            sharedPreferences.edit(commit = true) {
                val updatedGeofenceCache = GeofencesCacheData(cacheUpdate)
                val json = gson.toJson(updatedGeofenceCache)
                putString(PREFERENCE_KEY_REGISTERED_GEOFENCES, json)
            }
            continuation.resume(Unit)
        }
    }

    override suspend fun deleteGeofencesForCube(cubeId: Long) {
        val geofence = getGeofenceForCube(cubeId) ?: return

        try {
            // A failed removal is only logged, so the cache entry is removed whether or not the
            // client unregistered it.
            geofencingClient.removeGeofences(listOf(geofence.geofenceId)).await()
        } catch (ex: Throwable) {
            PlottLogger.error(TAG, throwable = ex) { "Cannot delete geofence" }
        }
        saveGeofenceToCache(cubeId, null)
    }

    private suspend fun saveGeofenceToCache(cubeId: Long, data: GeofencesRepository.CachedGeofence?) {
        // Keeps every entry except the one for cubeId, then appends data if it is given. Passing
        // null therefore deletes the entry, and each cube keeps at most one entry.
        val existingCacheWithoutCurrent = mutableListOf<GeofencesRepository.CachedGeofence>().also {
            loadCache()?.geofences?.let { geofences ->
                it.addAll(geofences.filterNot { it.cubeId == cubeId })
            }
            if (data != null) {
                it.add(data)
            }
        }

        suspendCoroutine<Unit> { continuation ->
            sharedPreferences.edit(commit = true) {
                val updatedGeofenceCache = GeofencesCacheData(existingCacheWithoutCurrent)
                val json = gson.toJson(updatedGeofenceCache)
                putString(PREFERENCE_KEY_REGISTERED_GEOFENCES, json)
            }
            continuation.resume(Unit)
        }
    }

    /**
     * Yields null when nothing is stored under the key or Gson fails to parse it, and logs the
     * failure in the second case.
     */
    private fun loadCache(): GeofencesCacheData? {
        return runCatching {
            sharedPreferences.getString(PREFERENCE_KEY_REGISTERED_GEOFENCES, null)?.let { json ->
                gson.fromJson(json, GeofencesCacheData::class.java)
            }
        }.onFailure {
            PlottLogger.error(TAG, throwable = it) { "Cannot retrieve geofence from cache" }
        }.getOrNull()
    }

    companion object {
        private const val TAG = "GeofencesRepository"
        private const val GEOFENCE_REQUEST_ID_FORMAT = "alnorel_geofence_%d"
        private const val PREFERENCE_KEY_REGISTERED_GEOFENCES = "key_registered_geofences"
        private const val PREFERENCE_KEY_HAS_SEEN_FAQ = "key_has_seen_faq"
        private const val PREFERENCES_FILE_NAME = "com.alnorel.android.geofence_preferences"

        fun create(context: Context, gson: Gson): PreferencesGeofencesRepository {
            // Opens an encrypted preferences file keyed by a master key from MasterKeys. Keys use
            // AES256-SIV, which is deterministic, so the same key string can be looked up again.
            // Values use AES256-GCM.
            val preferences = EncryptedSharedPreferences.create(
                PREFERENCES_FILE_NAME,
                MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
                context,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
            val geofencingClient = LocationServices.getGeofencingClient(context)
            return PreferencesGeofencesRepository(preferences, gson, geofencingClient)
        }
    }
}
