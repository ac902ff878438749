/*
 * Keeps Wi-Fi zones in step between the settings server and the tracker device reached through the
 * connection manager. Adding and removing call the server first inside safeApiCall, log any
 * failure, and send the matching SET or DELETE zone command to the device only when the server
 * call succeeded. Editing touches the server alone. Listing stored zones reads the server, while
 * scanning nearby networks asks the device directly and first requires a ready connection. No
 * state is kept between calls beyond the two injected collaborators.
 */
package com.symetec

import com.alnorel.tracker.data.api.service.SettingsService
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.timeout
import kotlinx.coroutines.flow.toList
import kotlin.time.Duration
import no.nordicsemi.android.ble.ktx.state.ConnectionState

class WifiZoneRepository2(
    private val settingService: SettingsService,
    private val trackerDeviceSession: TrackerConnectionManager,
) : WifiZoneRepository {
    override suspend fun addWifiZone(
        imei: String,
        addZoneParameters: AddZoneParameters,
    ): Result<Unit> {
        // safeApiCall wraps the request in a Result, and onFailure only logs, passing the same
        // failure through unchanged.
        val result =
            safeApiCall {
                // The pair from toLatLng supplies latitude as first and longitude as second to the
                // request built inside this scope.
                with(addZoneParameters.location.toLatLng()) {
                    settingService.addWifiZone(
                        deviceId = addZoneParameters.deviceId,
                        wifiZoneRequest =
                            WifiZoneRequest(
                                detail = addZoneParameters.address,
                                lat = first,
                                lng = second,
                                name = addZoneParameters.name,
                                macAddress = addZoneParameters.macAddress,
                            ),
                    )
                }
            }.onFailure { PlottLogger.errorLazy("DeviceWifiZoneRepository", it) { "Cannot add wi-fi zone!" } }
        // The device command's own result is not checked; only thrown errors fail the call.
        return result.mapCatching {
            // Runs only when the server call succeeded, and mapCatching turns any exception from
            // looking up or commanding the device into the returned failure.
            val device = trackerDeviceSession.getTrackerDevice(imei)
            device.sendCommandAndAwait(
                command =
                    WifiZoneCommand(
                        action = WifiZoneCommand.ZoneAction.SET,
                        zoneNumber = addZoneParameters.zoneIndex,
                        macAddressData = addZoneParameters.macAddressData,
                    ),
            )
            Unit
        }
    }

    override suspend fun getAvailableZones(
        imei: String,
        timeout: Duration?,
    ): Result<List<WifiZoneItem>> {
        val device = trackerDeviceSession.getTrackerDevice(imei)
        // With a timeout, this waits up to that long for the first Ready connection state. If
        // nothing arrives in time, the flow's timeout throws TimeoutCancellationException, catch
        // swallows only that, the flow ends empty and firstOrNull yields null, so the value is
        // false. Without a timeout, the current isConnected value is used at once.
        val isConnectedState =
            timeout
                ?.let {
                    device
                        .connectionStateFlow()
                        .filterIsInstance<ConnectionState.Ready>()
                        .timeout(it)
                        .catch { e -> if (e !is TimeoutCancellationException) throw e }
                        .map { true }
                        .firstOrNull() ?: false
                }
                ?: device.isConnected
        if (!isConnectedState) {
            return Result.failure(BindingErrors.NotConnected())
        }
        // The scan results are gathered into one list once the command flow finishes. A failed
        // send stays a failure, since map only transforms the success value.
        return device.sendCommandFlow(
            command = WifiNetworksCommand(),
            finishFlowOnTimeout = true,
        ).map { flow -> flow.toList() }
    }

    override suspend fun getWifiZones(imei: String): Result<List<WifiZoneInfo>> {
        return safeApiCall {
            // The imei is passed as the server's deviceId. On failure, the conversion step below
            // is skipped and the logged failure is returned.
            settingService.getWifiZones(
                deviceId = imei,
            )
        }.onFailure { PlottLogger.errorLazy("DeviceWifiZoneRepository", it) { "Cannot get available wi-fi zones!" } }
            .map { it.map { item -> item.toWifiZoneInfo() } }
    }

    override fun getZoneCount(imei: String): Int {
        return trackerDeviceSession.getTrackerDevice(imei).getRequestedMtu()
    }

    override suspend fun editWifiZone(editZoneParameters: EditZoneParameters): Result<Unit> {
        val result =
            safeApiCall {
                with(editZoneParameters.location.toLatLng()) {
                    settingService.editWifiZone(
                        deviceId = editZoneParameters.deviceId,
                        id = editZoneParameters.zoneId,
                        wifiZoneRequest =
                            WifiZoneRequest(
                                detail = editZoneParameters.address,
                                lat = first,
                                lng = second,
                                name = editZoneParameters.name,
                                macAddress = editZoneParameters.macAddress,
                            ),
                    )
                }
            }.onFailure { PlottLogger.errorLazy("DeviceWifiZoneRepository", it) { "Cannot edit wi-fi zone!" } }
        // Discards the server response and keeps only success or failure. Unlike add and remove,
        // no command goes to the device here.
        return result.toUnitResult()
    }

    override suspend fun removeWifiZone(
        imei: String,
        removeZoneParameters: RemoveZoneParameters,
    ): Result<Unit> {
        val result =
            safeApiCall {
                // The server deletes by zone id, while the device command below addresses the zone
                // by its index.
                settingService.removeZone(removeZoneParameters.deviceId, removeZoneParameters.id)
            }.onFailure { PlottLogger.errorLazy("DeviceWifiZoneRepository", it) { "Cannot delete wi-fi zone!" } }
        // The device command's own result is not checked; only thrown errors fail the call.
        return result.mapCatching {
            // Reached only after a successful server delete, and any thrown error here becomes the
            // returned failure.
            val device = trackerDeviceSession.getTrackerDevice(imei)
            device.sendCommandAndAwait(
                WifiZoneCommand(
                    action = WifiZoneCommand.ZoneAction.DELETE,
                    zoneNumber = removeZoneParameters.index,
                    macAddressData = removeZoneParameters.macAddressData,
                ),
            )
            Unit
        }
    }
}
