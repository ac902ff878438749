package com.alnorel.android.screens.login.terms

import com.hl.symetec.PostExecutionThread
import com.hl.symetec.Single
import com.hl.symetec.ThreadExecutor
import com.alnorel.android.repositories.UserProfileRepository
import com.alnorel.android.screens.rx.SingleUseCase2

/**
 * Each execution reports whether the current profile has terms accepted.
 */
class CheckTermsAcceptedUseCase(
        private val userProfileRepository: UserProfileRepository,
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread
) : SingleUseCase2<Boolean>(threadExecutor, postExecutionThread) {

    /**
     * Emits only the profile's isTermsAccepted flag; getProfile is called each time
     * buildUseCaseSingle runs.
     */
    override fun buildUseCaseSingle(): Single<Boolean> = userProfileRepository.getProfile()
            .map { it.isTermsAccepted }
}
