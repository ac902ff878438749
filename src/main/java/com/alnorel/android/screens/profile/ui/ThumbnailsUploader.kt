package com.alnorel.android.screens.profile.ui

import com.symetec.suspendRunCatching
import com.symetec.PlottLogger

/**
 * Fetches care thumbnails for camera devices and applies them via
 * [UserProfileViewModel.applyCareThumbnails]. Failures are logged.
 * @param vm The enclosing [UserProfileViewModel] itself
 */
private class ThumbnailsUploader(private val vm: UserProfileViewModel) {
    suspend operator fun invoke(devices: List<DeviceUiModel>) {
        // Only camera devices contribute ids. Other kinds get no thumbnails.
        val cameraIds = devices.filterIsInstance<DeviceUiModel.Camera>().map { it.id }
        val thumbnails = suspendRunCatching {
            val fetcher = CareThumbnailsFetcher(vm, cameraIds)
            fetcher()
        }
        thumbnails.onSuccess { vm.applyCareThumbnails(it) }
        // A failure is logged and not rethrown, so the thumbnails already applied stay in place.
        thumbnails.onFailure { e ->
            PlottLogger.error("UserProfileViewModel", e) { "Error on care thumbnails upload!" }
        }
    }
}
