/*
 * Loads the devices eligible for care, exposes them as list items, and turns a device click into a
 * subscription URL. OnUiReady starts the load on the IO dispatcher. On success the raw results are
 * stored for later lookup and Success is published with mapped Device models; on failure the error
 * is logged and Error is published. A click needs both the template from OnBaseCareUrlAvailable
 * and the stored results. If either is missing, or the device has no subscription id, no effect is
 * emitted.
 */
package com.alnorel.android.screens.petservices.deviceselector

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import com.symetec.PlottLogger
import kotlinx.coroutines.launch
import com.alnorel.android.helpers.web.UrlHelper
import com.alnorel.android.mvvm.BaseViewModel
import com.alnorel.android.screens.getDeviceLargeIconRes

private const val TAG = "PetServicesViewModel"

@StabilityInferred(parameters = 0)
class DeviceSelectorViewModel(
    private val getCareSuitableDevicesUseCase: GetCareSuitableDevicesUseCase,
) : BaseViewModel<Event, State, Effect>() {

    /**
     * Both stay null until their events arrive, and onDeviceClicked returns early while either is
     * null.
     */
    private var careUpgradeUrlTemplate: String? = null
    private var careSuitableDevices: List<CareSuitableDevice>? = null

    override fun initialState(): State = State.Loading

    override fun handleEvent(event: Event) {
        when (event) {
            Event.OnUiReady -> loadCareSuitableDevices()
            is Event.OnDeviceClicked -> onDeviceClicked(event.device)
            is Event.OnBaseCareUrlAvailable -> setBaseCareUrl(event.careUpgradeUrl)
        }
    }

    private fun setBaseCareUrl(careUpgradeUrl: String) {
        careUpgradeUrlTemplate = careUpgradeUrl
    }

    private fun loadCareSuitableDevices() {
        viewModelScope.launch(Dispatchers.IO) {
            // runCatching turns any exception from the use case into the Error state instead of
            // ending the coroutine.
            runCatching {
                getCareSuitableDevicesUseCase.loadSuitableDevices()
            }.onFailure { error ->
                PlottLogger.errorLazy(TAG, error) {
                    "Error loading care suitable devices for pet services"
                }

                reduceState { State.Error(error) }
            }.onSuccess { devices ->
                careSuitableDevices = devices
                // The count check only logs; the Success state is published whatever the count.
                logUnexpectedDeviceCount(devices)
                reduceState { State.Success(devices.toDeviceModels()) }
            }
        }
    }

    private fun onDeviceClicked(device: Device) {
        val careUpgradeUrlTemplate = careUpgradeUrlTemplate

        // A blank template is treated like a missing one: it is logged and the click is ignored.
        if (careUpgradeUrlTemplate.isNullOrBlank()) {
            PlottLogger.errorLazy(
                TAG,
                IllegalStateException(
                    "Base care management url should not be null or empty, " +
                            "baseCareUrl = $careUpgradeUrlTemplate",
                )
            ) {
                "Device clicked before the base care management url was provided"
            }

            return
        }

        // Matches by cube id, so a click on a device that was not in the last successful load is
        // ignored.
        val selectedDevice = careSuitableDevices?.firstOrNull { it.cube.id == device.id }
            ?: return
        // A device without a subscription id cannot be linked, so the click is ignored without
        // logging.
        val subscriptionId = selectedDevice.subscriptionId?.toLong() ?: return
        val uri = UrlHelper.getSubscriptionUriFromTemplate(
            requireNotNull(this.careUpgradeUrlTemplate),
            subscriptionId,
        )

        emitEffect(Effect.NavigateToSubscription(uri))
    }

    /**
     * Logs an IllegalStateException for zero devices or exactly one. For example, one device with
     * cube id 7 gives a message ending in cubeId=7. Two or more devices log nothing.
     */
    private fun logUnexpectedDeviceCount(devices: List<CareSuitableDevice>) {
        val errorMessage = when {
            devices.isEmpty() -> "Should not happen. Received empty devices list"
            devices.size == 1 -> "Should not happen. " +
                    "Received a list with a single device, cubeId=${devices.first().cube.id}"

            else -> null
        }

        errorMessage?.let {
            PlottLogger.errorWithThrowable(TAG, IllegalStateException(it), it)
        }
    }

    /**
     * Builds each list item from the cube's id, type and name, and picks the large icon from the
     * device type.
     */
    private fun List<CareSuitableDevice>.toDeviceModels(): List<Device> =
        map { device ->
            Device(
                id = device.cube.id,
                deviceType = device.cube.deviceType,
                deviceName = device.cube.name,
                deviceImage = device.cube.deviceType.getDeviceLargeIconRes(),
            )
        }
}
