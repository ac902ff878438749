/*
 * Wraps the repository's getCurrentProfile call as a SingleUseCase2, passing both schedulers
 * straight to its constructor; building the Single only delegates and adds no mapping of its own.
 */
package com.alnorel.android.screens.profile.domain.usecase

import io.reactivex.Scheduler
import io.reactivex.Single
import com.alnorel.android.core.network.entity.user.UserProfile
import com.alnorel.android.repositories.UserProfileRepository
import com.alnorel.android.screens.rx.SingleUseCase2

class GetCachedUserProfileUseCase(
    private val userProfileRepository: UserProfileRepository,
    threadExecutor: Scheduler,
    postExecutionThread: Scheduler
) : SingleUseCase2<UserProfile>(threadExecutor, postExecutionThread) {

    override fun buildUseCaseSingle2(): Single<UserProfile> =
        userProfileRepository.getCurrentProfile()
}
