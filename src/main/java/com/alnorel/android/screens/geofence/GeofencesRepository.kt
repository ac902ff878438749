/*
 * Declares the contract for storing and registering geofences per cube, along with the request and
 * cache models it exchanges. Adding, deleting, clearing and synchronizing are suspend functions.
 * Cache lookups and hasGeofences are synchronous, and prepareSynchronization returns an RxJava
 * Completable instead. CachedGeofence carries Gson field names, so cached entries serialize as
 * JSON with snake_case keys.
 */
package com.alnorel.android.screens.geofence

import android.Manifest
import android.app.PendingIntent
import androidx.annotation.RequiresPermission
import com.google.gson.annotations.SerializedName
import io.reactivex.Completable

interface GeofencesRepository {

    /**
     * Callers need at least one of the two listed location permissions and must be ready for a
     * RuntimeException when registration fails.
     */
    @Throws(RuntimeException::class)
    @RequiresPermission(
        anyOf = [
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION,
        ],
    )
    suspend fun addGeofence(
        request: AddGeofenceRequest,
        pendingIntent: PendingIntent,
    )

    suspend fun clearGeofences()

    suspend fun deleteGeofencesForCube(cubeId: Long)

    fun clear()

    /**
     * Returns cached geofences by geofence ids
     */
    fun getGeofencesById(vararg geofenceId: String): List<CachedGeofence>?

    /**
     * Returns geofence for a particular cube
     */
    fun getGeofenceForCube(cubeId: Long): CachedGeofence?

    fun prepareSynchronization(request: SynchronizeGeofencesRequest): Completable

    suspend fun synchronizeGeofences(request: SynchronizeGeofencesRequest)

    fun hasGeofences(): Boolean

    data class AddGeofenceRequest(
        val cubeId: Long,
        val cameraName: String,
        val latitude: Double,
        val longitude: Double,
        val areRemindersEnabled: Boolean,
        val radiusInMeters: Float,
    )

    /**
     * geofenceId is nullable, so a cached entry for a cube can exist without a geofence id.
     */
    data class CachedGeofence(
        @SerializedName("cube_id")
        val cubeId: Long,
        @SerializedName("camera_name")
        val cameraName: String,
        @SerializedName("geofence_id")
        val geofenceId: String?,
        @SerializedName("latitude")
        val latitude: Double,
        @SerializedName("longitude")
        val longitude: Double,
        @SerializedName("are_reminders_enabled")
        val areRemindersEnabled: Boolean,
    )

    data class SynchronizeGeofencesRequest(
        val devices: List<Device>,
        val deleteOtherGeofences: Boolean,
    ) {
        data class Device(
            val cubeId: Long,
            val cameraName: String,
        )
    }
}
