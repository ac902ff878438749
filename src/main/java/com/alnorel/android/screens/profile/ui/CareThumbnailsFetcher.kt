package com.alnorel.android.screens.profile.ui

import com.alnorel.android.core.network.entity.care.CubeCareThumbnails

/**
 * Fetches care thumbnails for the given [cubeIds] via [UserProfileViewModel.careRepository].
 * @param vm The enclosing [UserProfileViewModel] itself
 */
internal class CareThumbnailsFetcher(
    private val vm: UserProfileViewModel,
    private val cubeIds: List<Long>
) {
    /**
     * The ids go to the repository as given, even when the list is empty.
     */
    suspend operator fun invoke(): List<CubeCareThumbnails> =
        vm.careRepository.getCareThumbnails(cubeIds)
}
