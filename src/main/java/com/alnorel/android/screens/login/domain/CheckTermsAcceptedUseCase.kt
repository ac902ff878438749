package com.alnorel.android.screens.login.domain

import com.symetec.fz8
import com.symetec.wq9
import com.alnorel.android.core.network.entity.user.UserProfile
import com.alnorel.android.repositories.UserProfileRepository
import com.alnorel.android.screens.rx.SingleUseCase2

class CheckTermsAcceptedUseCase(
    private val userProfileRepository: UserProfileRepository,
    threadExecutor: fz8,
    postExecutionThread: fz8
) : SingleUseCase2<Boolean>(threadExecutor, postExecutionThread) {

    /**
     * Answers whether the loaded user profile has the terms flag set.
     */
    override fun buildUseCaseSingle2(): wq9<Boolean> =
        userProfileRepository.getProfile()
            .x(::extractTermsAccepted)

    /**
     * Only the terms flag is kept from the profile.
     */
    private fun extractTermsAccepted(profile: UserProfile): Boolean =
        profile.isTermsAccepted
}
