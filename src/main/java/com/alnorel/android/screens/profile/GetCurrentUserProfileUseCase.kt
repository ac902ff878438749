package com.alnorel.android.screens.profile

import com.hl.symetec.PostExecutionThread
import com.hl.symetec.ThreadExecutor
import com.hl.symetec.g37
import com.alnorel.android.core.network.entity.user.UserProfile
import com.alnorel.android.repositories.UserProfileRepository
import com.alnorel.android.screens.rx.SingleUseCase2

class GetCurrentUserProfileUseCase(
    private val userProfileRepository: UserProfileRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : SingleUseCase2<UserProfile>(threadExecutor, postExecutionThread) {
    /**
     * Passes the repository result through unchanged, so profile errors reach the subscriber
     * exactly as the repository emits them.
     */
    override fun buildUseCaseSingle(): g37<UserProfile> {
        return userProfileRepository.getProfile()
    }
}
