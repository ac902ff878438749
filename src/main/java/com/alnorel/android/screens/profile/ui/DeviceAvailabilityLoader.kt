package com.alnorel.android.screens.profile.ui

import com.symetec.DeviceKind

/**
 * Checks the device repository for trackers, then for fountains, and returns whether either kind
 * is present.
 *
 * @param vm The enclosing [UserProfileViewModel] whose [UserProfileViewModel.deviceRepository] is used.
 */
private class DeviceAvailabilityLoader(private val vm: UserProfileViewModel) {
    suspend operator fun invoke(): Boolean {
        // Trackers are queried first; fountains only when the user has no tracker.
        return vm.deviceRepository.hasDevices(DeviceKind.TRACKER) ||
            vm.deviceRepository.hasDevices(DeviceKind.FOUNTAIN)
    }
}
