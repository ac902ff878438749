/*
 * Drives the form for placing a WiFi zone pin on a map, either adding a zone (Setup config) or
 * editing one (Edit config). On construction it builds a starting form from the config or from the
 * last device location and its geocoded address, keeps it as the baseline in lastState and
 * publishes it. UI events arrive through handleEvent. Map moves re-geocode the new centre, while
 * save, delete and close compare the form with the baseline before calling the repository or
 * emitting navigation effects. Repository calls and geocoding run on background dispatchers, and
 * failures are both emitted as effects and reported.
 */
package com.symetec

import android.location.Geocoder
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.symetec.ZoneFormState.ZoneFormContent
import com.symetec.ZoneFormState.ZoneFormStateDefaults
import com.alnorel.android.mvvm.BaseViewModel
import com.alnorel.tracker.settings.wifi.WifiZoneConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.google.maps.android.SphericalUtil

/**
 * Threshold in metres, since SphericalUtil returns metres, below which a moved pin is not counted
 * as a change: a pin shifted 3.2 m from the baseline is unchanged, while one shifted 5.0 m or more
 * is changed.
 */
private const val MAX_DISTANCE_BETWEEN_LOCATION = 5.0

/**
 * ViewModel for the WiFi zone pin location screen in both setup and edit flows.
 */
class WifiZonePinLocationViewModel(
    private val geocoder: Geocoder,
    private val wifiZoneRepository: WifiZoneRepository,
    private val locationProviderClient: LocationProvider,
    private val wifiZonePinLocationConfig: WifiZoneConfig.PinLocation,
) : BaseViewModel<ZoneFormEvent, ZoneFormState, WifiZoneEffect>() {

    /**
     * Holds the lookup started by onMapCentered so that the next map move can cancel it before
     * starting its own.
     */
    private var geocodeJob: Job? = null

    /**
     * Baseline form, assigned only in loadPinLocation and never after a save; hasUnsavedChanges
     * compares against it.
     */
    private var lastState: ZoneFormContent? = null

    override fun initialState(): ZoneFormState = ZoneFormStateDefaults

    init {
        // Loading runs in the background, so handlers that require currentState() to be
        // ZoneFormContent return early until it is published.
        viewModelScope.launch(Dispatchers.Default) { loadPinLocation() }
    }

    /**
     * CloseClicked always goes back one screen, while DiscardClicked uses the config-dependent
     * exit in emitScreenEffect.
     */
    override fun handleEvent(event: ZoneFormEvent) {
        when (event) {
            ZoneFormEvent.UseCurrentLocation -> onUseCurrentLocation()
            is ZoneFormEvent.MapMoved -> onMapCentered(event.location)
            ZoneFormEvent.SaveClicked -> onSaveRequested()
            ZoneFormEvent.BackPressed -> onCloseRequested()
            ZoneFormEvent.DeleteClicked -> onDeleteRequested()
            is ZoneFormEvent.NameChanged -> onNameChanged(event.name)
            ZoneFormEvent.CloseClicked -> emitEffect(WifiZoneEffect.GoBack)
            ZoneFormEvent.DiscardClicked -> emitScreenEffect()
        }
    }

    private fun onCloseRequested() {
        val state = currentState() as? ZoneFormContent ?: return

        val isSetup = state.mode == ZoneFormContent.ZoneFormMode.SETUP
        // Confirmation is asked only outside SETUP mode and only when the form differs from the
        // baseline; otherwise the screen exits directly.
        val needConfirmation = !isSetup && hasUnsavedChanges(state)

        if (needConfirmation) {
            emitEffect(WifiZoneEffect.ConfirmCancellation)
            return
        }

        emitScreenEffect()
    }

    private fun onDeleteRequested() {
        // Delete applies only to an Edit config; for Setup the event is ignored.
        val editPinLocation = wifiZonePinLocationConfig as? WifiZoneConfig.PinLocation.Edit ?: return

        viewModelScope.launch(Dispatchers.IO) {
            val parameters = RemoveZoneParameters(
                deviceId = editPinLocation.deviceId,
                index = editPinLocation.zoneIndex,
                id = editPinLocation.zoneId,
                macAddressData = editPinLocation.macAddressData,
            )

            // On success the screen goes back; on failure the throwable is wrapped in a
            // DomainError, shown through an effect and reported.
            wifiZoneRepository.removeWifiZone(
                imei = editPinLocation.imei,
                removeZoneParameters = parameters
            )
                .onSuccess {
                    emitEffect(WifiZoneEffect.GoBack)
                }
                .onFailure { throwable ->
                    val error = DomainErrors.DomainError(throwable)
                    emitEffect(WifiZoneEffect.ShowErrorOnDeleteWifiZonePin(error))
                    ErrorReporter.report(
                        error,
                        "WifiZonePinLocationViewModel",
                        "Error on delete zone"
                    )
                }
        }
    }

    /**
     * An Edit screen goes back one step, while a Setup screen ends the whole flow.
     */
    private fun emitScreenEffect() {
        when (wifiZonePinLocationConfig) {
            is WifiZoneConfig.PinLocation.Edit -> emitEffect(WifiZoneEffect.GoBack)
            is WifiZoneConfig.PinLocation.Setup -> emitEffect(WifiZoneEffect.FinishFlow)
        }
    }

    /**
     * With name and address unchanged, a pin moved 3 m gives false and one moved 12 m gives true.
     * If the baseline had no location, any new location counts as a change. A location cleared to
     * null gives a distance of 0.0, so it does not count.
     */
    private fun hasUnsavedChanges(state: ZoneFormContent): Boolean =
        state.name != lastState?.name ||
            state.address != lastState?.address ||
            (state.location != lastState?.location &&
                (lastState?.location == null || distanceBetweenLocation(state) >= MAX_DISTANCE_BETWEEN_LOCATION))

    /**
     * Returns metres between the current and baseline pins, or 0.0 when either is null.
     */
    private fun distanceBetweenLocation(state: ZoneFormContent) =
        state.location?.let { location ->
            lastState?.location?.let { lastLocation ->
                SphericalUtil.computeDistanceBetween(location, lastLocation)
            }
        } ?: 0.0

    private fun onNameChanged(name: String) {
        val state = currentState() as? ZoneFormContent ?: return
        // Typing a name also drops any pending map selection.
        setState { state.copy(name = name, mapSelection = null) }
    }

    private suspend fun loadPinLocation() {
        // Edit seeds the form from the config, with a selection that moves the camera. Setup uses
        // the last device location, and when there is none the location, address and selection
        // stay null. isFromDeviceSetup picks SETUP over CREATE mode.
        lastState = when (val pl = wifiZonePinLocationConfig) {
            is WifiZoneConfig.PinLocation.Edit ->
                ZoneFormContent(
                    location = pl.location,
                    address = pl.address,
                    name = pl.name,
                    mode = ZoneFormContent.ZoneFormMode.EDIT,
                    mapSelection = ZoneFormContent.MapSelection(
                        location = pl.location,
                        isNeedMove = true,
                        isFromCurrentLocation = false,
                    )
                )

            is WifiZoneConfig.PinLocation.Setup -> {
                val lastLocation = locationProviderClient.getLastLocation()
                val address = lastLocation?.let { location ->
                    geocoder.getAddressWithTimeout(
                        location = LatLng(location.latitude, location.longitude)
                    )
                }
                val latLng = lastLocation?.let { LatLng(it.latitude, it.longitude) }
                ZoneFormContent(
                    mode = if (pl.isFromDeviceSetup) {
                        ZoneFormContent.ZoneFormMode.SETUP
                    } else {
                        ZoneFormContent.ZoneFormMode.CREATE
                    },
                    address = address,
                    location = latLng,
                    name = null,
                    mapSelection = latLng?.let { latLngNotNull ->
                        ZoneFormContent.MapSelection(
                            location = latLngNotNull,
                            isNeedMove = true,
                            isFromCurrentLocation = false,
                        )
                    }
                )
            }
        }

        // lastState is a mutable property and cannot be smart-cast, hence the elvis; the when
        // above always assigns it.
        val newState = lastState ?: return
        setState { newState }
    }

    private fun onSaveRequested() {
        val state = currentState() as? ZoneFormContent ?: return
        // Saving without a location returns silently, while a null or empty name emits
        // EmptyZoneName instead.
        val location = state.location ?: return
        val name = state.name

        if (name.isNullOrEmpty()) {
            emitEffect(WifiZoneEffect.EmptyZoneName)
            return
        }

        // needSave is true when the form matches the baseline; the screen then exits without any
        // repository call.
        val needSave = !hasUnsavedChanges(state)
        if (needSave) {
            emitScreenEffect()
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            // Edit updates the existing zone by id, while Setup adds a zone at the configured
            // index with its MAC data. A null address is sent as an empty string.
            val result: Result<Unit> = when (val pl = wifiZonePinLocationConfig) {
                is WifiZoneConfig.PinLocation.Edit -> {
                    wifiZoneRepository.editWifiZone(
                        EditZoneParameters(
                            deviceId = pl.deviceId,
                            zoneId = pl.zoneId,
                            macAddress = pl.macAddress,
                            location = location,
                            name = name,
                            address = state.address.orEmpty(),
                        )
                    )
                }

                is WifiZoneConfig.PinLocation.Setup -> {
                    wifiZoneRepository.addWifiZone(
                        imei = pl.imei,
                        addZoneParameters = AddZoneParameters(
                            deviceId = pl.deviceId,
                            zoneIndex = pl.zoneIndex,
                            macAddress = pl.macAddress,
                            macAddressData = pl.macAddressData,
                            location = location,
                            name = name,
                            address = state.address.orEmpty(),
                        )
                    )
                }
            }

            result
                .onSuccess {
                    emitScreenEffect()
                }
                .onFailure { throwable ->
                    val error = DomainErrors.DomainError(throwable)
                    emitEffect(WifiZoneEffect.ShowErrorOnSaveWifiZonePin(error))
                    ErrorReporter.report(
                        error,
                        "WifiZonePinLocationViewModel",
                        "Error on save zone"
                    )
                }
        }
    }

    /**
     * Only mapSelection changes here: isNeedMove is false and isFromCurrentLocation is true, while
     * location and address keep their previous values.
     */
    private fun onUseCurrentLocation() {
        val state = currentState() as? ZoneFormContent ?: return
        // With no last known location the event does nothing.
        val location = locationProviderClient.getLastLocation() ?: return
        setState {
            state.copy(
                mapSelection = ZoneFormContent.MapSelection(
                    location = LatLng(location.latitude, location.longitude),
                    isNeedMove = false,
                    isFromCurrentLocation = true,
                )
            )
        }
    }

    private fun onMapCentered(location: LatLng) {
        val state = currentState() as? ZoneFormContent ?: return
        geocodeJob?.cancel()
        geocodeJob = viewModelScope.launch(Dispatchers.IO) {
            val address = geocoder.getAddressWithTimeout(location)
            // The state is re-read after the lookup so that changes made meanwhile, such as a new
            // name, are kept rather than replaced by the snapshot taken before the call.
            val latestState = currentState() as? ZoneFormContent ?: return@launch
            setState {
                latestState.copy(
                    location = location,
                    address = address,
                    mapSelection = null,
                )
            }
        }
    }
}
