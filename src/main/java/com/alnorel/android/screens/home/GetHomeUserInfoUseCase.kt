/*
 * Builds the home screen's user summary: it suspends until the profile arrives, then loads that
 * user's pets by profile id. A null name becomes an empty string, and the pet list is reduced to a
 * has-pets flag.
 */
package com.alnorel.android.screens.home

import kotlinx.coroutines.rx2.await
import com.alnorel.android.repositories.UserProfileRepository
import com.alnorel.android.screens.pets.domain.PetRepository

class GetHomeUserInfoUseCase(
    private val userProfileRepository: UserProfileRepository,
    private val petRepository: PetRepository,
) {
    suspend fun getHomeUserInfo(): HomeUserInfo {
        return userProfileRepository.getProfile().await().let { userProfile ->
            val pets = petRepository.getUserPets(userProfile.id.toLong()).getOrThrow()
            HomeUserInfo(
                userId = userProfile.id.toLong(),
                userName = userProfile.name.orEmpty(),
                isPetAdded = pets.isNotEmpty(),
            )
        }
    }
}
