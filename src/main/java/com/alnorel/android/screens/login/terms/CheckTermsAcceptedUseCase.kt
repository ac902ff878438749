/*
 * Reports whether the user has accepted the terms, reading the flag from the profile returned by
 * UserProfileRepository.getProfile.
 */
package com.alnorel.android.screens.login.terms

import io.reactivex.Scheduler
import io.reactivex.Single
import com.alnorel.android.repositories.UserProfileRepository
import com.alnorel.android.screens.rx.SingleUseCase2

class CheckTermsAcceptedUseCase(
        private val userProfileRepository: UserProfileRepository,
        threadExecutor: Scheduler,
        postExecutionThread: Scheduler
) : SingleUseCase2<Boolean>(threadExecutor, postExecutionThread) {

    /**
     * Emits the profile's isTermsAccepted flag; an error from getProfile passes through unchanged.
     */
    override fun buildUseCaseSingle2(): Single<Boolean> = userProfileRepository.getProfile()
            .map { it.isTermsAccepted }
}
