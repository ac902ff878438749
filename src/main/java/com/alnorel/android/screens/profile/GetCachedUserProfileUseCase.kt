/*
 * Exposes UserProfileRepository.getCachedProfile as a SingleUseCase2, passing the two injected
 * schedulers to the base class.
 */
package com.alnorel.android.screens.profile

import io.reactivex.Scheduler
import io.reactivex.Single
import com.alnorel.android.core.network.entity.user.UserProfile
import com.alnorel.android.repositories.UserProfileRepository
import com.alnorel.android.screens.rx.SingleUseCase2
import javax.inject.Inject

class GetCachedUserProfileUseCase @Inject constructor(
    private val userProfileRepository: UserProfileRepository,
    threadExecutor: Scheduler,
    postExecutionThread: Scheduler
) : SingleUseCase2<UserProfile>(threadExecutor, postExecutionThread) {

    override fun buildUseCaseSingle2(): Single<UserProfile> {
        // The repository's Single is returned as is, with no mapping or fallback, so an empty
        // cache produces whatever the repository emits.
        return userProfileRepository.getCachedProfile()
    }
}
