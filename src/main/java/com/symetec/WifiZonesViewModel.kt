/*
 * Lists a device's Wi-Fi zones and turns user actions into navigation effects. A load fetches the
 * zones, caches the full records and shows only each zone's name and description. Edit reads that
 * cache and add reads the loaded state, so neither does anything until a load has succeeded. A
 * load failure emits an error effect with a retry event and is also reported.
 */
package com.symetec

import androidx.lifecycle.viewModelScope
import com.alnorel.android.mvvm.BaseViewModel
import kotlinx.coroutines.launch

class WifiZonesViewModel(
  private val imei: String,
  private val wifiZoneRepository: WifiZoneRepository
) : BaseViewModel<WifiZonesEvent, WifiZoneUiState, WifiZoneEvent>() {

  private var wifiZones: List<WifiZoneInfo>? = null

  override fun initialState(): WifiZoneUiState {
    return WifiZoneUiState.Initial
  }

  override fun handleEvent(event: WifiZonesEvent) {
    when (event) {
      is WifiZonesEvent.Load -> loadZones(event.imei)
      WifiZonesEvent.Add -> addZone()
      is WifiZonesEvent.Edit -> editZone(event.index)
    }
  }

  private fun editZone(index: Int) {
    PlottLogger.debugLazy(TAG) { "Edit zone: $index $wifiZones" }
    // An index outside the cached list emits nothing.
    wifiZones?.getOrNull(index)?.let { zoneInfo ->
      emitEffect(
        WifiZoneEvent.Edit(
          id = zoneInfo.id,
          description = zoneInfo.description,
          name = zoneInfo.name,
          index = zoneInfo.index,
          location = zoneInfo.location,
          macAddress = zoneInfo.macAddress,
          macAddressData = zoneInfo.macAddressData
        )
      )
    }
  }

  private fun addZone() {
    val zones = (currentState() as? WifiZoneUiState.Loaded)?.zones ?: return
    // The new zone's index is the current count. Three zones give 3, and an empty list gives 0.
    val lastIndex = zones.lastIndex
    emitEffect(WifiZoneEvent.OpenNew(lastIndex + 1))
  }

  private fun loadZones(imei: String) = viewModelScope.launch(
    context = ServiceDefaults.ioContext
  ) {
    wifiZoneRepository.getWifiZones(imei).onSuccess {
      wifiZones = it
      setZonesState(it)
    }.onFailure { error ->
      val serviceError = DomainErrors.Unexpected(error)
      emitEffect(WifiZoneEvent.Error(serviceError, WifiZonesEvent.Load(imei)))
      ErrorReporter
        .report(serviceError, tag = TAG, message = "Error on load zones")
    }
  }

  private fun setZonesState(zones: List<WifiZoneInfo>) {
    reduceState {
      val items = zones.map {
        WifiZoneUiState.Loaded.Item(
          name = it.name,
          description = it.description
        )
      }
      WifiZoneUiState.Loaded(
        zones = items,
        canAddNewZone = zones.size < wifiZoneRepository.getZoneCount(imei)
      )
    }
  }

  private companion object {
    private const val TAG = "WifiZonesViewModel"
  }
}
