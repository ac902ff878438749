/*
 * Loads a profile from UserProfileRepository.getProfile(), then fetches that user's pets by the
 * profile's id and combines both into one UserInfo. Pets are converted to PetModel with the
 * injected mapper before being wrapped. Both schedulers are handed to the SingleUseCase2 base
 * class.
 */
package com.alnorel.android.screens.profile

import io.reactivex.Scheduler
import io.reactivex.Single
import com.alnorel.android.common.mapper.Mapper
import com.alnorel.android.core.network.entity.pet.Pet
import com.alnorel.android.core.network.entity.user.UserProfile
import com.alnorel.android.model.PetModel
import com.alnorel.android.repositories.PetRepository
import com.alnorel.android.repositories.UserProfileRepository
import com.alnorel.android.screens.rx.SingleUseCase2

class GetCurrentUserInfoUseCase(
    private val petRepository: PetRepository,
    private val petModelMapper: Mapper<Pet, PetModel>,
    private val userProfileRepository: UserProfileRepository,
    threadExecutor: Scheduler,
    postExecutionThread: Scheduler
) : SingleUseCase2<UserInfo>(threadExecutor, postExecutionThread) {
    override fun buildUseCaseSingle2(): Single<UserInfo> {
        // The pet request can only start after the profile emits, because it needs the profile id.
        // An error from either Single ends the chain without emitting a UserInfo.
        return userProfileRepository.getProfile()
            .flatMap { userProfile ->
                petRepository.getUserPets(userProfile.id.toLong())
                    .map(petModelMapper::transform)
                    .map { pets ->
                        UserInfo(
                            userProfile,
                            pets
                        )
                    }
            }
    }
}
