package com.alnorel.android.screens.profile.ui

/**
 * Updates [State.Data.devices] in internal state.
 * @param vm The enclosing [UserProfileViewModel] itself
 */
private class DevicesUpdater(
    private val vm: UserProfileViewModel
) {
    suspend operator fun invoke(devices: List<DeviceUiModel>) {
        // The devices list is replaced as a whole.
        vm.updateState { withDevices(devices, it) }
    }

    /**
     * `copy` keeps every other field of the data state unchanged.
     */
    private fun withDevices(devices: List<DeviceUiModel>, data: State.Data): State = data.copy(devices = devices)
}
