package com.alnorel.android.screens.profile.ui

import com.alnorel.android.screens.newsetup.DeviceType
import com.alnorel.android.screens.profile.domain.model.CubeModelWithCareData

/**
 * Adds the tracker and fountain devices from [cubes] to the view model.
 * @param vm The enclosing [UserProfileViewModel] itself
 */
private class DeviceTypesUpdater(
    private val vm: UserProfileViewModel
) {
    suspend operator fun invoke(cubes: List<CubeModelWithCareData>) {
        // Both calls get the same full cube list, and each adds only its own type. Trackers are
        // added before fountains.
        vm.addDevicesOfType(cubes, DeviceType.AlnorelTracker)
        vm.addDevicesOfType(cubes, DeviceType.AlnorelFountain)
    }
}
