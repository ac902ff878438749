/*
 * Wraps the repository's getProfile call as a SingleUseCase2, passing both schedulers straight to
 * its constructor.
 */
package com.alnorel.android.screens.profile.domain.usecase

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

    override fun buildUseCaseSingle2(): Single<UserProfile> =
        userProfileRepository.getProfile()

    /**
     * Returns the same Single as buildUseCaseSingle2, so callers get it directly, with no
     * schedulers applied here.
     */
    fun getCurrentUserProfile(): Single<UserProfile> =
        buildUseCaseSingle2()
}
