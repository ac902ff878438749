/*
 * Loads the current user profile, then that user's pets, and combines them into a
 * SuperappUserInfo, returning any failure as a failed Result.
 */
package com.alnorel.android.superapp.domain

import com.alnorel.android.repositories.UserProfileRepository
import com.alnorel.android.screens.pets.domain.PetRepository
import com.symetec.suspendRunCatching
import kotlinx.coroutines.rx2.await

class GetSuperappUserInfoUseCase(
    private val petRepository: PetRepository,
    private val userProfileRepository: UserProfileRepository,
) {

    suspend fun loadUserInfo(): Result<SuperappUserInfo> {
        val userResult = suspendRunCatching {
            userProfileRepository.getCurrentProfile().await()
        }.fold(
            onSuccess = { user -> user },
            onFailure = { e -> return Result.failure(e) }
        )

        return runCatching {
            // getOrThrow rethrows a pet-loading failure so that the enclosing runCatching returns
            // it as the result.
            val pets = petRepository.getUserPets(userResult.id.toLong()).getOrThrow()
            SuperappUserInfo(userResult, pets.map(SuperappUserInfo::Pet))
        }
    }

}
