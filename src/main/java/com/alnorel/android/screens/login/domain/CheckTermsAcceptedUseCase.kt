/*
 * Use case that loads the user profile from the repository and emits whether its terms have been
 * accepted, running on the schedulers passed to the base class.
 */
package com.alnorel.android.screens.login.domain

import io.reactivex.Scheduler
import io.reactivex.Single
import com.alnorel.android.core.network.entity.user.UserProfile
import com.alnorel.android.repositories.UserProfileRepository
import com.alnorel.android.screens.rx.SingleUseCase2

class CheckTermsAcceptedUseCase(
    private val userProfileRepository: UserProfileRepository,
    threadExecutor: Scheduler,
    postExecutionThread: Scheduler
) : SingleUseCase2<Boolean>(threadExecutor, postExecutionThread) {

    /**
     * Repository errors pass through without being mapped.
     */
    override fun buildUseCaseSingle2(): Single<Boolean> =
        userProfileRepository.getProfile()
            .map(::extractTermsAccepted)

    private fun extractTermsAccepted(profile: UserProfile): Boolean =
        profile.isTermsAccepted
}
