/*
 * Returns UserProfileRepository.getProfile() unchanged as a SingleUseCase2, passing both
 * schedulers to the base class. Unlike GetCurrentUserInfoUseCase, it loads no pets.
 */
package com.alnorel.android.screens.profile

import io.reactivex.Scheduler
import io.reactivex.Single
import com.alnorel.android.core.network.entity.user.UserProfile
import com.alnorel.android.repositories.UserProfileRepository
import com.alnorel.android.screens.rx.SingleUseCase2

class GetCurrentUserProfileUseCase(
    private val userProfileRepository: UserProfileRepository,
    threadExecutor: Scheduler,
    postExecutionThread: Scheduler
) : SingleUseCase2<UserProfile>(threadExecutor, postExecutionThread) {
    override fun buildUseCaseSingle2(): Single<UserProfile> {
        return userProfileRepository.getProfile()
    }
}
