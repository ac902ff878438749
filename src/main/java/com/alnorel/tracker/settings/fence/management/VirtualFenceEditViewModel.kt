/*
 * Drives a screen that creates or edits one circular virtual fence for a device. UI events come in
 * through handleEvent and are routed to private steps. Each step either replaces the immutable
 * FenceState through setState or emits a one-shot effect: a confirmation, an error or Finish. The
 * optional config decides the mode: edit when present, create otherwise. loadFences starts at
 * construction to seed a position and fetch the device's other fences. Saving validates the edited
 * fence against originalState and those fences, asks for confirmation on warnings, then calls the
 * repository on the IO dispatcher. address, originalState and saveJob are shared across these
 * steps and written from background coroutines.
 */
package com.alnorel.tracker.settings.fence.management

import android.app.Activity
import android.location.Geocoder
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.symetec.DomainErrors
import com.symetec.ErrorReporter
import com.symetec.LocalEventsDispatcher
import com.symetec.LocationProvider
import com.symetec.MeasurementUnit
import com.symetec.PlottLogger
import com.symetec.VirtualFence
import com.symetec.VirtualFenceApi
import com.symetec.destination
import com.symetec.getAddressWithTimeout
import com.alnorel.android.mvvm.BaseViewModel
import com.alnorel.tracker.settings.fence.management.FenceValidator.ValidationResult.Warning
import com.alnorel.tracker.settings.fence.management.VirtualFenceEffect.ConfirmCancellation
import com.alnorel.tracker.settings.fence.management.VirtualFenceEffect.ConfirmDeletion
import com.alnorel.tracker.settings.fence.management.VirtualFenceEffect.ConfirmOverlap
import com.alnorel.tracker.settings.fence.management.VirtualFenceEffect.ConfirmSmallRadius
import com.alnorel.tracker.settings.fence.management.VirtualFenceEffect.Finish
import com.alnorel.tracker.settings.fence.management.VirtualFenceEffect.ShowErrorOnVirtualFenceDeleting
import com.alnorel.tracker.settings.fence.management.VirtualFenceEffect.ShowErrorOnVirtualFenceSaving
import com.alnorel.tracker.settings.fence.management.VirtualFenceEffect.ShowErrorOnVirtualFencesLoading
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class VirtualFenceEditViewModel(
    private val deviceId: String,
    private val geocoder: Geocoder,
    private val config: VirtualFenceConfig?,
    private val measurementUnit: MeasurementUnit,
    private val localEventsDispatcher: LocalEventsDispatcher,
    private val locationProviderClient: LocationProvider,
    private val virtualFencesRepository: VirtualFenceApi,
    private val virtualFenceValidationUseCase: FenceValidator,
) : BaseViewModel<VirtualFenceEvent, FenceState, VirtualFenceEffect>() {

    /**
     * Snapshot taken by loadFences, only in edit mode; in create mode it stays null, so validation
     * compares against no original.
     */
    private var originalState: FenceState? = null
    @Volatile
    private var address: String? = null
    /**
     * Latest geocoding job started by a map move; once non-null it also tells loadFences that the
     * user has already placed the fence.
     */
    private var saveJob: Job? = null

    /**
     * Starts loading right away, so the isLoading = true set in initialState is cleared only when
     * the fence list request succeeds or fails.
     */
    init {
        loadFences()
    }

    override fun initialState(): FenceState {
        // Becomes minimalResizeStepInMeters: 1.0 for METRIC, 0.3048 for IMPERIAL.
        val metersToMeasurementUnitConversion = when (measurementUnit) {
            MeasurementUnit.METRIC -> 1.0
            MeasurementUnit.IMPERIAL -> 0.3048
        }

        // Create mode starts with no location; loadFences later seeds it from the last known
        // device location.
        config ?: return FenceState(
            isLoading = true,
            location = null,
            name = null,
            radius = when (measurementUnit) {
                MeasurementUnit.METRIC -> 50.0
                MeasurementUnit.IMPERIAL -> 53.34
            },
            type = FenceState.FenceType.SAFE_ZONE,
            mode = FenceState.Mode.CREATE,
            locationCameraUpdate = null,
            existingVirtualFences = emptyList(),
            minimalFenceRadius = 5.0,
            minimalResizeStepInMeters = metersToMeasurementUnitConversion,
        )

        // Keeps the configured address, so an edit that never moves the fence still saves with it.
        address = config.address
        val type = when (config.type) {
            VirtualFenceConfig.ZoneType.SAFE_ZONE -> FenceState.FenceType.SAFE_ZONE
            VirtualFenceConfig.ZoneType.NO_GO_ZONE -> FenceState.FenceType.NO_GO_ZONE
        }

        // Edit mode opens with the camera framed around the configured circle.
        return FenceState(
            isLoading = true,
            location = config.location,
            name = config.name,
            radius = config.radius,
            type = type,
            mode = FenceState.Mode.EDIT,
            locationCameraUpdate = buildZoneRegion(config.location, config.radius),
            existingVirtualFences = emptyList(),
            minimalFenceRadius = 5.0,
            minimalResizeStepInMeters = metersToMeasurementUnitConversion,
        )
    }

    /**
     * SaveFence runs saveFence with ignoreWarnings false, so warnings turn into confirmation
     * effects; SavingConfirmed re-runs it with true. DeleteFence only asks for confirmation, and
     * deletion happens on DeletionConfirmed.
     */
    override fun handleEvent(event: VirtualFenceEvent) {
        when (event) {
            is VirtualFenceEvent.ZoneConfigurationChanged -> updateLocation(event)
            is VirtualFenceEvent.TypeSelected -> setZoneType(event.type)
            is VirtualFenceEvent.NameUpdated -> setFenceName(event.name)
            is VirtualFenceEvent.Cancel -> checkFenceChanged(event.backupFenceName)
            VirtualFenceEvent.LoadVirtualFences -> loadFences()
            is VirtualFenceEvent.SaveFence -> saveFence(false, event.backupFenceName)
            VirtualFenceEvent.DeleteFence -> emitEffect(ConfirmDeletion)
            VirtualFenceEvent.ShowUserLocation -> showCurrentLocation()
            VirtualFenceEvent.CancellationConfirmed -> emitEffect(Finish())
            is VirtualFenceEvent.SavingConfirmed -> saveFence(true, event.backupFenceName)
            VirtualFenceEvent.DeletionConfirmed -> deleteFence()
        }
    }

    /**
     * Projects four points at 1.335 times the radius along bearings 0, 90, 180 and 270, then takes
     * their bounds. For radius 50 each point lies 66.75 away, so the box encloses the circle with
     * a margin.
     */
    private fun buildZoneRegion(location: LatLng, radius: Double): FenceState.LocationCameraUpdate {
        val northWest = location.destination(radius * 1.335, 0.0)
        val northEast = location.destination(radius * 1.335, 90.0)
        val southWest = location.destination(radius * 1.335, 180.0)
        val southEast = location.destination(radius * 1.335, 270.0)
        val bounds = LatLngBounds.Builder()
            .include(northWest)
            .include(northEast)
            .include(southWest)
            .include(southEast)
            .build()

        // Passes the flag as false here, while showCurrentLocation passes true with no bounds.
        return FenceState.LocationCameraUpdate(location, bounds, false)
    }

    /**
     * Only edit mode can ask to confirm a cancel; create mode always finishes at once. In edit
     * mode the location comes from config or a map move, so requireNotNull in toVirtualFenceModel
     * holds.
     */
    private fun checkFenceChanged(backupFenceName: String) {
        if (currentState.mode == FenceState.Mode.EDIT) {
            val validationResult = virtualFenceValidationUseCase.validate(
                originalState?.toVirtualFenceModel(backupFenceName),
                currentState.existingVirtualFences,
                currentState.toVirtualFenceModel(backupFenceName),
            )
            if (validationResult.isDifferentFromOriginal) {
                emitEffect(ConfirmCancellation)
            } else {
                emitEffect(Finish())
            }
        } else {
            emitEffect(Finish())
        }
    }

    private fun deleteFence() {
        // Without a configured id (create mode) there is nothing to delete, and the call does
        // nothing.
        val fenceId = config?.id ?: return
        setState { copy(isLoading = true) }
        viewModelScope.launch(Dispatchers.IO) {
            virtualFencesRepository.deleteVirtualFence(deviceId, fenceId)
                .onSuccess {
                    // Announces the changed fence list before finishing with RESULT_OK.
                    localEventsDispatcher.send(LocalEventsDispatcher.Event.FencesChanged(deviceId))
                    emitEffect(Finish(Activity.RESULT_OK))
                }
                .onFailure { error ->
                    setState { copy(isLoading = false) }
                    val domainError = DomainErrors.DomainError(error)
                    emitEffect(ShowErrorOnVirtualFenceDeleting(domainError))
                    ErrorReporter.report(
                        domainError,
                        LOG_TAG,
                        "Error on delete fence",
                    )
                }
        }
    }

    private fun setFenceName(name: String?) {
        // Name and type edits clear locationCameraUpdate, as updateLocation does; only
        // initialState, the create-mode seed and showCurrentLocation set it.
        setState { copy(name = name, locationCameraUpdate = null) }
    }

    /**
     * Runs on Default. Edit mode snapshots the current state as the original; create mode seeds
     * location and address. In both modes it then fetches the device's fences.
     */
    private fun loadFences(): Job = viewModelScope.launch(Dispatchers.Default) {
        if (config != null) {
            // keep the fence as it was loaded to detect later edits
            originalState = currentState
        } else {
            val location =
                locationProviderClient.getLastLocation()?.let { LatLng(it.latitude, it.longitude) }
            val seededAddress = location?.let {
                geocoder.getAddressWithTimeout(it)
            }

            // Applies the seed on Main, and only when no map move has started a saveJob.
            withContext(Dispatchers.Main) {
                // Once the user has moved the map, that position and its address take precedence
                // over the seed.
                if (saveJob == null) {
                    address = seededAddress
                    setState {
                        copy(
                            location = location,
                            locationCameraUpdate = location?.let {
                                // The radius here is still the unit-dependent default from
                                // initialState.
                                buildZoneRegion(it, currentState.radius)
                            }
                        )
                    }
                }
            }
        }

        virtualFencesRepository.getVirtualFences(deviceId)
            .onSuccess { virtualFences ->
                setState {
                    copy(
                        existingVirtualFences = virtualFences.filter { it.getFenceId() != config?.id },
                        isLoading = false,
                    )
                }

                // Gives the original the same fence list as the state has, but unfiltered. In
                // create mode originalState is null and this does nothing.
                originalState = originalState?.copy(existingVirtualFences = virtualFences)
            }
            .onFailure { error ->
                val domainError = DomainErrors.DomainError(error)
                // The effect carries LoadVirtualFences, an event that handleEvent routes back to
                // this method.
                emitEffect(
                    ShowErrorOnVirtualFencesLoading(
                        domainError,
                        VirtualFenceEvent.LoadVirtualFences,
                    )
                )
                setState { copy(isLoading = false) }
                ErrorReporter.report(
                    domainError,
                    LOG_TAG,
                    "Error on load virtual fences",
                )
            }
    }

    /**
     * Checks run in this order: an unchanged fence finishes; any validation errors are logged and
     * finish without saving; then warnings, unless ignoreWarnings is set. Overlap is checked
     * before small radius, so when both apply the user confirms the overlap first. Confirming
     * comes back through SavingConfirmed with warnings ignored.
     */
    private fun saveFence(
        ignoreWarnings: Boolean,
        backupFenceName: String,
    ) {
        val newVirtualFence = currentState.toVirtualFenceModel(backupFenceName)
        when (val validationResult = virtualFenceValidationUseCase.validate(
            originalState?.toVirtualFenceModel(backupFenceName),
            currentState.existingVirtualFences,
            newVirtualFence,
        )) {
            is FenceValidator.ValidationResult -> {
                if (!validationResult.isDifferentFromOriginal) {
                    emitEffect(Finish())
                    return
                }
                if (validationResult.errors != null) {
                    val errorText = "Virtual fence validation failed: errors=${validationResult.errors}"
                    PlottLogger.errorWithThrowable(
                        LOG_TAG,
                        IllegalStateException(errorText),
                        errorText
                    )
                    emitEffect(Finish())
                    return
                }
                if (!ignoreWarnings) {
                    val warnings = validationResult.warnings.orEmpty()
                    if (warnings.contains(Warning.OVERLAPS_WITH_EXISTING_ZONES)) {
                        emitEffect(ConfirmOverlap)
                        return
                    }
                    if (warnings.contains(Warning.SMALL_RADIUS)) {
                        emitEffect(ConfirmSmallRadius)
                        return
                    }
                }
            }
        }
        // Loading is shown before the request starts and cleared only on failure, because success
        // finishes the screen.
        setState { copy(isLoading = true) }

        viewModelScope.launch(Dispatchers.IO) {
            // The id comes from config, so create mode calls createVirtualFence and edit mode
            // calls updateVirtualFence.
            val saveRequest = if (newVirtualFence.getFenceId() == null) {
                virtualFencesRepository.createVirtualFence(deviceId, newVirtualFence)
            } else {
                virtualFencesRepository.updateVirtualFence(deviceId, newVirtualFence)
            }
            saveRequest
                .onSuccess {
                    // Sends FenceSaved with the saved name and type, then FencesChanged, then
                    // finishes with RESULT_OK.
                    localEventsDispatcher.send(
                        LocalEventsDispatcher.Event.FenceSaved(
                            newVirtualFence.getName(),
                            newVirtualFence.getType(),
                        )
                    )
                    localEventsDispatcher.send(LocalEventsDispatcher.Event.FencesChanged(deviceId))
                    emitEffect(Finish(Activity.RESULT_OK))
                }
                .onFailure { error ->
                    setState { copy(isLoading = false) }
                    val domainError = DomainErrors.DomainError(error)
                    emitEffect(ShowErrorOnVirtualFenceSaving(domainError))
                    ErrorReporter.report(
                        domainError,
                        LOG_TAG,
                        "Error on save fence",
                    )
                }
        }
    }

    private fun showCurrentLocation() {
        // Does nothing when no last location is available. Otherwise it only moves the camera,
        // with no bounds; the fence location is left unchanged.
        val location = locationProviderClient.getLastLocation()?.let { LatLng(it.latitude, it.longitude) }
        location?.let {
            setState {
                copy(
                    locationCameraUpdate = FenceState.LocationCameraUpdate(it, null, true),
                )
            }
        }
    }

    private fun setZoneType(type: FenceState.FenceType) {
        setState { copy(type = type, locationCameraUpdate = null) }
    }

    private fun updateLocation(event: VirtualFenceEvent.ZoneConfigurationChanged) {
        // Each call cancels the previous job. The new job geocodes the position first and only
        // then writes position, radius and address, so the state changes once the lookup returns.
        saveJob?.cancel()
        saveJob = viewModelScope.launch(Dispatchers.IO) {
            address = geocoder.getAddressWithTimeout(event.position)
            setState { copy(location = event.position, radius = event.radius, locationCameraUpdate = null) }
        }
    }

    /**
     * A null or empty name falls back to backupFenceName, for example "" becomes the backup. The
     * address comes from the shared field, not the state. requireNotNull throws
     * IllegalArgumentException if no location has been set yet.
     */
    private fun FenceState.toVirtualFenceModel(backupFenceName: String): VirtualFence = VirtualFence(
        fenceId = config?.id,
        name = name.takeIf { !it.isNullOrEmpty() } ?: backupFenceName,
        address = address,
        location = requireNotNull(location),
        type = when (type) {
            // A one-to-one mapping between the screen's fence types and the model's fence types.
            FenceState.FenceType.SAFE_ZONE -> VirtualFence.FenceType.SAFE_ZONE
            FenceState.FenceType.NO_GO_ZONE -> VirtualFence.FenceType.NO_GO_ZONE
        },
        radius = radius,
    )

    companion object {
        private const val LOG_TAG = "WifiZonePinLocationViewModel"
    }
}
