/*
 * Drives a map screen where the user places, edits or removes a geofence for one cube, turning UI
 * events into new GeofenceData states and one-shot effects. The cube's existing geofence is read
 * once at construction and decides whether the screen opens in EDIT mode at the saved point or in
 * ADD mode at the device's last location. Location lookup and reverse geocoding run in coroutines
 * on the IO dispatcher, and each path that builds screen data goes through buildGeofenceData. Save
 * and delete pass the current state to the geofence repository, report the action to the analytics
 * tracker and finish the screen.
 */
package com.alnorel.android.screens.geofence.map

import android.app.PendingIntent
import android.location.Geocoder
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.alnorel.android.core.analytics.MixpanelEventTracker
import com.alnorel.android.core.analytics.MixpanelEventTracker.GeofenceUpdateEvent
import com.alnorel.android.model.CubeModel
import com.alnorel.android.mvvm.BaseViewModel
import com.alnorel.android.screens.geofence.GeofencesRepository
import com.alnorel.android.screens.onboarding.domain.OnboardingActionType
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerActionInteractor
import kotlinx.coroutines.Dispatchers
import com.symetec.PlottLogger
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.maps.android.SphericalUtil
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.launch

class GeofenceMapViewModel(
    private val locationClient: FusedLocationProviderClient,
    private val geocoder: Geocoder,
    private val cubeModel: CubeModel,
    private val geofencesRepository: GeofencesRepository,
    private val mixpanelEventTracker: MixpanelEventTracker,
    private val onboardingTrackerActionInteractor: OnboardingTrackerActionInteractor
) : BaseViewModel<Event, State, Effect>() {

    /**
     * Set only when the device location lookup returns a point. trackGeofenceUpdate falls back to
     * it as the starting point when there is no saved geofence.
     */
    private var lastKnownLocation: LatLng? = null

    /**
     * Read once when the view model is created, so later saves or deletes in this session do not
     * change it. Null means the cube had no geofence, and the screen starts in ADD mode.
     */
    private val cachedGeofence = geofencesRepository.getGeofenceForCube(cubeModel.id)

    override fun initialState(): State = State.Default

    /**
     * Radius sent with every save request, converted to a Float number of meters.
     */
    fun getGeofenceRadius() = 150.0

    override fun handleEvent(event: Event) {
        PlottLogger.debugLazy("GeofenceMapViewModel") { "handleEvent: $event" }
        when (event) {
            is Event.MapReady -> {
                // With no geofences stored yet, the help tooltip is shown and the repository is
                // cleared before the map data is loaded.
                if (geofencesRepository.hasGeofences().not()) {
                    emitEffect(Effect.ShowFaqTooltip("https://help.example/support/article/care-geofence/"))
                    geofencesRepository.clear()
                }

                // Runs on IO because the geocoder call blocks. The state is set only once the
                // address lookup has finished.
                viewModelScope.launch(Dispatchers.IO) {
                    val newGeofenceData = if (cachedGeofence != null) {
                        buildGeofenceData(
                            cachedGeofence.areRemindersEnabled,
                            LatLng(cachedGeofence.latitude, cachedGeofence.longitude),
                            State.GeofenceData.Mode.EDIT,
                            moveToLocation = true,
                            zoomToLocation = true
                        )
                    } else {
                        createInitialGeofence(event.areNotificationsEnabled, zoomToLocation = true)
                    }
                    reduceState { newGeofenceData }
                }
            }
            is Event.Cancel -> {
                // A cancel confirmed from the dialog always discards. Otherwise the dialog is
                // requested only when hasUnsavedChanges finds a difference from the saved
                // geofence.
                if (event.fromConfirmationDialog) {
                    trackGeofenceUpdate(GeofenceUpdateEvent.DISCARDED)
                    emitEffect(Effect.Finish)
                } else {
                    if (hasUnsavedChanges()) {
                        emitEffect(Effect.UnsavedChanges)
                    } else {
                        emitEffect(Effect.Finish)
                    }
                }
            }
            is Event.Save -> viewModelScope.launch {
                // Tracking runs before the save, so the event reflects the pin and reminder
                // setting at the moment of the tap, even if the save then fails.
                trackGeofenceUpdate(GeofenceUpdateEvent.SAVED)
                saveGeofence(event.pendingIntent)
            }
            is Event.Delete -> viewModelScope.launch {
                trackGeofenceUpdate(GeofenceUpdateEvent.DELETED)
                deleteGeofence()
            }
            is Event.ToggleReminders -> {
                (currentState() as? State.GeofenceData)
                    ?.copy(areRemindersEnabled = event.isChecked)
                    ?.let { newGeofenceData -> reduceState { newGeofenceData } }
            }
            is Event.UpdateLocation -> viewModelScope.launch(Dispatchers.IO) {
                updateGeofenceLocation(event.location)?.let { newGeofenceData ->
                    reduceState { newGeofenceData }
                }
            }
            is Event.ShowMyLocation -> {
                // Ignored until map data exists. The current reminder setting is carried over,
                // while the mode becomes ADD, with moveToLocation true and zoomToLocation false.
                val prevState = currentState() as? State.GeofenceData ?: return
                viewModelScope.launch(Dispatchers.IO) {
                    val newGeofenceData = createInitialGeofence(
                        areNotificationsEnabled = prevState.areRemindersEnabled,
                        zoomToLocation = false
                    )
                    reduceState { newGeofenceData }
                }
            }
        }
    }

    private suspend fun createInitialGeofence(
        areNotificationsEnabled: Boolean,
        zoomToLocation: Boolean
    ): State.GeofenceData {
        // A failed lookup is logged and treated like an unknown location, so the resulting state
        // has a null location and no address.
        val location = kotlin.runCatching {
            locationClient.lastLocation.await()
        }
            .onFailure { PlottLogger.warnLazy("GeofenceMapViewModel") { "Cannot retrieve user location" } }.getOrNull()

        return buildGeofenceData(
            areNotificationsEnabled = areNotificationsEnabled,
            location = location?.let { LatLng(it.latitude, it.longitude) }?.also { lastKnownLocation = it },
            mode = State.GeofenceData.Mode.ADD,
            moveToLocation = true,
            zoomToLocation = zoomToLocation
        )
    }

    private suspend fun buildGeofenceData(
        areNotificationsEnabled: Boolean,
        location: LatLng?,
        mode: State.GeofenceData.Mode,
        moveToLocation: Boolean,
        zoomToLocation: Boolean
    ): State.GeofenceData {
        // Reverse geocoding asks for at most one result, and an exception or an empty list leaves
        // the address null. The address is the non-null thoroughfare, sub-thoroughfare and
        // locality joined with ", ", so "Main St", "5" and a null locality give "Main St, 5".
        val address = if (location == null) {
            null
        } else {
            kotlin.runCatching {
                geocoder.getFromLocation(location.latitude, location.longitude, 1)
                    ?.getOrNull(0)
            }
                .onFailure { PlottLogger.warnLazy("GeofenceMapViewModel") { "Cannot geocode user location" } }
                .getOrNull()
        }

        return State.GeofenceData(
            location = location,
            pinAddress = address?.let { listOfNotNull(it.thoroughfare, it.subThoroughfare, it.locality).joinToString() },
            areRemindersEnabled = areNotificationsEnabled,
            moveToLocation = moveToLocation,
            zoomToLocation = zoomToLocation,
            mode = mode
        )
    }

    /**
     * Both outcomes finish the screen; a failure is only logged.
     */
    private suspend fun deleteGeofence() {
        kotlin.runCatching {
            geofencesRepository.deleteGeofencesForCube(cubeModel.id)
        }
            .onFailure {
                PlottLogger.warnLazy("GeofenceMapViewModel") { "Cannot delete geofence" }
                emitEffect(Effect.Finish)
            }
            .onSuccess {
                emitEffect(Effect.Finish)
            }
    }

    private suspend fun saveGeofence(pendingIntent: PendingIntent) {
        // Saving is skipped without any effect when there is no map data or no pin location,
        // leaving the screen open.
        val geofenceData = currentState() as? State.GeofenceData ?: return
        val userLocation = geofenceData.location ?: return

        kotlin.runCatching {
            val request = GeofencesRepository.AddGeofenceRequest(
                cubeId = cubeModel.id,
                cameraName = cubeModel.name,
                latitude = userLocation.latitude,
                longitude = userLocation.longitude,
                areRemindersEnabled = geofenceData.areRemindersEnabled,
                radiusInMeters = getGeofenceRadius().toFloat()
            )
            geofencesRepository.addGeofence(request, pendingIntent)
        }
            .onFailure {
                PlottLogger.warnLazy("GeofenceMapViewModel") { "Cannot create geofence" }
                // On a failed add, any geofences stored for the cube are removed and the screen
                // stays open. On success the screen finishes and the onboarding step for geofence
                // setup is reported.
                geofencesRepository.deleteGeofencesForCube(cubeModel.id)
            }
            .onSuccess {
                emitEffect(Effect.Finish)
                onboardingTrackerActionInteractor.handleAction(OnboardingActionType.SETUP_GEOFENCE)
            }
    }

    private fun hasUnsavedChanges(): Boolean {
        // True only when a saved geofence existed and the current pin or reminder flag differs
        // from it. With no saved geofence, no map data or no pin it is false, so Cancel finishes
        // straight away.
        return cachedGeofence != null
                && (currentState() as? State.GeofenceData)?.let { geofenceData ->
            geofenceData.location?.let { location ->
                cachedGeofence.latitude != location.latitude
                        || cachedGeofence.longitude != location.longitude
                        || cachedGeofence.areRemindersEnabled !=geofenceData.areRemindersEnabled
            }
        } ?: false
    }

    private fun trackGeofenceUpdate(event: GeofenceUpdateEvent) {
        val isRemindersEnabled = (currentState() as? State.GeofenceData)?.areRemindersEnabled ?: false

        // The starting point is the saved geofence, or in ADD mode the device location found when
        // the screen opened.
        val initialLocation = cachedGeofence?.run { LatLng(latitude, longitude) } ?: lastKnownLocation

        val location = (currentState() as? State.GeofenceData)?.location
        // Compares the pin with the starting point. The tracker's last argument is true when they
        // are more than 25 meters apart or either point is unknown. For example, a pin 30 m from
        // the saved point gives 30 <= 25 false, so true is sent.
        val userMovedCube = location?.let { userLocation ->
            initialLocation?.let { initialUserLocation ->
                SphericalUtil.computeDistanceBetween(userLocation, initialUserLocation) <= 25.0
            }
        } ?: false

        mixpanelEventTracker.trackGeofenceUpdate(event, isRemindersEnabled, !userMovedCube)
    }

    private suspend fun updateGeofenceLocation(location: LatLng): State.GeofenceData? {
        val geofenceData = currentState() as? State.GeofenceData ?: return null

        // Location changes shorter than 25 meters are ignored
        if (geofenceData.location == null
            || SphericalUtil.computeDistanceBetween(geofenceData.location, location) >= 25.0
        ) {
            // The new state keeps the mode and reminder flag, geocodes the new point and sets both
            // camera flags to false.
            return buildGeofenceData(
                geofenceData.areRemindersEnabled,
                location,
                geofenceData.mode,
                moveToLocation = false,
                zoomToLocation = false
            )
        }
        // Null tells the caller to leave the state unchanged. A drag of 10 m from a known pin ends
        // here, since 10 < 25.
        return null
    }
}
