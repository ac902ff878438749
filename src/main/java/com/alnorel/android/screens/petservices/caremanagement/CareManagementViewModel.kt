/*
 * Drives the care management screen. OnUiReady loads the user's devices that have a care
 * subscription on the IO context, caches them, and publishes Error or a Success list with a header
 * row followed by one row per device. Device clicks look up that cache to choose between the
 * bundle renewal URL and the main screen. The upgrade button turns the injected URL into a
 * navigation effect.
 */
package com.alnorel.android.screens.petservices.caremanagement

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.symetec.PlottLogger
import com.symetec.ServiceDefaults
import com.alnorel.android.mvvm.BaseViewModel
import kotlinx.coroutines.launch

private const val TAG = "CareManagementViewModel"

class CareManagementViewModel(
    private val getDevicesWithCareUseCase: GetDevicesWithCareUseCase,
    private val navigationUrl: String?,
    private val mapper: CareDeviceToPetServiceUiModelMapper,
) : BaseViewModel<CareManagementContract.Event, CareManagementContract.State, CareManagementContract.Effect>() {

    /**
     * Filled only after a successful load; until then every device click finds no match and falls
     * back to main-screen navigation.
     */
    private var careDevices: List<CareDevice> = emptyList()

    override fun initialState(): CareManagementContract.State.Loading =
        CareManagementContract.State.Loading

    override fun handleEvent(event: CareManagementContract.Event) {
        when (event) {
            is CareManagementContract.Event.OnUiReady -> {
                loadDevices()
            }

            is CareManagementContract.Event.OnDeviceClicked -> navigateAfterDeviceClick(event.cubeId)

            is CareManagementContract.Event.OnUpgradeButtonClicked -> handleUpgradeButtonClicked()
        }
    }

    private fun navigateAfterDeviceClick(cubeId: Long) {
        val device = careDevices.find { careDevice -> careDevice.cube.id == cubeId }
        val renewUrl = device?.subscription?.status?.careBundle?.renewUrl
        // A device whose care bundle has a renew URL opens that URL. An unknown cube id, or a null
        // anywhere along the chain, yields NavigateToMainScreenWithCube instead.
        val effect = if (renewUrl != null) {
            CareManagementContract.Effect.NavigateToBundleRenewUrl(renewUrl)
        } else {
            CareManagementContract.Effect.NavigateToMainScreenWithCube(cubeId)
        }
        emitEffect(effect)
    }

    private fun loadDevices() {
        viewModelScope.launch(ServiceDefaults.ioContext) {
            val result = runCatching {
                getDevicesWithCareUseCase.getDevicesWithCare()
            }
            // A failure only sets Error and skips the success branch below, so careDevices keeps
            // whatever an earlier load stored.
            result.exceptionOrNull()?.let { error ->
                reduceState {
                    CareManagementContract.State.Error(error)
                }
            }
            if (result.isSuccess) {
                val devices = result.getOrThrow()
                careDevices = devices
                // A null, empty or whitespace-only URL hides the upgrade button.
                // handleUpgradeButtonClicked still acts on a blank but non-null URL.
                val showUpgradeButton = !navigationUrl.isNullOrBlank()
                val careDeviceItems = devices.map { item ->
                    CareDevicesAdapter.Item.CareDeviceItem(
                        service = mapper.toPetServiceUiModel(
                            careDevice = item,
                            globalCardAction = "action_navigate_to_cube"
                        )
                    )
                }.toMutableList<CareDevicesAdapter.Item>()
                // The header goes in at index 0, so two devices give three rows: the header, then
                // the devices in the order the use case returned them.
                careDeviceItems.add(0, CareDevicesAdapter.Item.CareHeaderItem)
                val uiModel = CareManagementUiModel(
                    isUpgradeButtonVisible = showUpgradeButton,
                    careDeviceItems = careDeviceItems
                )
                reduceState {
                    CareManagementContract.State.Success(
                        uiModel = uiModel
                    )
                }
            }
        }
    }

    private fun handleUpgradeButtonClicked() {
        navigationUrl?.let {
            // Exceptions from Uri.parse or from emitting are logged and not rethrown. A null URL
            // makes the click do nothing.
            runCatching {
                emitEffect(
                    CareManagementContract.Effect.NavigateToUpgradeSubscriptionScreen(
                        subscriptionUrl = Uri.parse(it)
                    )
                )
            }.onFailure { error ->
                PlottLogger.errorWithThrowable(TAG, error, "Error while parsing navigation url")
            }
        }
    }
}
