package com.alnorel.android.screens.profile.ui

import com.symetec.DeviceKind

/**
 * Checks the device repository for trackers, then for fountains, and returns the fountain result.
 *
 * @param vm The enclosing [UserProfileViewModel] whose [UserProfileViewModel.deviceRepository] is used.
 */
private class DeviceAvailabilityLoader(private val vm: UserProfileViewModel) {
    suspend operator fun invoke(): Boolean {
        // Trackers are queried first, then fountains; only the fountain answer becomes the
        // returned value.
        vm.deviceRepository.hasDevices(DeviceKind.TRACKER)
        return vm.deviceRepository.hasDevices(DeviceKind.FOUNTAIN)
    }
}
