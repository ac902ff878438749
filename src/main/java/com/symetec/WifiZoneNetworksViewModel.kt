/*
 * Drives a Wi-Fi network picker for one device. A load fetches the available zones, caches them
 * and maps them into items ranked by signal that the user can select. Selection updates the state,
 * and confirmation emits the chosen zone as an effect. The cached zones and the selected SSID are
 * shared across these paths, so a choice made before a load is still marked when the results
 * arrive. A failure becomes an error effect that carries a retry event, and it is also reported.
 */
package com.symetec

import androidx.lifecycle.viewModelScope
import com.alnorel.android.mvvm.BaseViewModel
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.launch

class WifiZoneNetworksViewModel(
  private val imei: String,
  private val wifiZoneRepository: WifiZoneRepository
) : BaseViewModel<WifiNetworksEvent, WifiNetworksUiState, WifiNetworksEffect>() {

  private var wifiZones: List<WifiZoneItem>? = null
  private var selectedSsid: String? = null

  override fun initialState(): WifiNetworksUiState {
    return WifiNetworksUiState.Initial
  }

  override fun handleEvent(event: WifiNetworksEvent) {
    when (event) {
      is WifiNetworksEvent.LoadNetworks -> loadNetworks(event.waitForDeviceConnection)
      is WifiNetworksEvent.SelectNetwork -> selectNetwork(event.ssid)
      WifiNetworksEvent.ConfirmSelection -> {
        // Throws if nothing has loaded yet. It also throws if no cached zone has the selected
        // SSID, because first fails when nothing matches.
        val selectedZone = requireNotNull(wifiZones?.first { it.ssid == selectedSsid })
        emitEffect(WifiNetworksEffect.Selected(selectedZone))
      }

      is WifiNetworksEvent.Retry -> {
        // Shows an empty list with the loading flag set while the reload runs.
        reduceState {
          WifiNetworksUiState.Loaded(emptyList(), true)
        }
        loadNetworks(event.waitForDeviceConnection)
      }
    }
  }

  private fun loadNetworks(waitForDeviceConnection: Boolean) {
    viewModelScope.launch(
      context = ServiceDefaults.ioContext
    ) {
      // When waiting is requested, the repository gets a 10-second timeout. Otherwise it gets
      // null.
      val timeout = if (waitForDeviceConnection) 10.seconds else null
      wifiZoneRepository.getAvailableZones(imei, timeout).onSuccess { fetched ->
        wifiZones = fetched
        // The strongest signal comes first, so RSSI values of -50, -70 and -90 are listed in that
        // order.
        val networks = fetched
          .sortedByDescending { it.rssi }
          .map { networksInfo ->
            val isNetworkSelected = selectedSsid != null && selectedSsid == networksInfo.ssid
            createNetworkItem(networksInfo, isNetworkSelected)
          }
        reduceState {
          WifiNetworksUiState.Loaded(
            networks = networks,
            isLoading = false
          )
        }
      }.onFailure { error ->
        val unreportedError = DomainErrors.Unexpected(error)
        emitEffect(
          WifiNetworksEffect.Error(
            error = unreportedError,
            retryEvent = WifiNetworksEvent.LoadNetworks(waitForDeviceConnection)
          )
        )
        ErrorReporter.report(
          error = unreportedError,
          tag = "WifiZoneNetworksViewModel",
          message = "Error on load available networks"
        )
      }
    }
  }

  private fun selectNetwork(ssid: String) {
    selectedSsid = ssid
    // Before the first successful load, the state is returned unchanged and only the stored SSID
    // records the choice.
    reduceState { val state = this
      if (state is WifiNetworksUiState.Loaded) {
        val updatedNetworks = state.networks.map { networkItem ->
          networkItem.copy(
            isSelected = selectedSsid != null && selectedSsid == networkItem.ssid
          )
        }
        state.copy(
          networks = updatedNetworks
        )
      } else {
        state
      }
    }
  }

  private fun createNetworkItem(
    networksInfo: WifiZoneItem,
    isSelected: Boolean
  ): WifiNetworksUiState.Loaded.NetworkItem {
    val signalLevel = when {
      // For example, -50 is HIGH. Both -55 and -87 are MEDIUM, because the range includes its
      // ends. -90 is LOW.
      networksInfo.rssi > -55 -> WifiNetworksUiState.Loaded.NetworkItem.SignalLevel.HIGH
      networksInfo.rssi in -87..-55 -> WifiNetworksUiState.Loaded.NetworkItem.SignalLevel.MEDIUM
      else -> WifiNetworksUiState.Loaded.NetworkItem.SignalLevel.LOW
    }
    return WifiNetworksUiState.Loaded.NetworkItem(
      ssid = networksInfo.ssid,
      signalLevel = signalLevel,
      isSelected = isSelected
    )
  }
}
