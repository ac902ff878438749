/*
 * Sends a user profile update to IUpdateProfileSettingsRepository as a single-result use case. The
 * caller must store the update data with setUserProfileUpdateData first. The SingleUseCase2 hook
 * buildUseCaseSingle2 then passes that data to the repository. Both schedulers go straight to the
 * base class.
 */
package com.alnorel.android.screens.profile.settings

import io.reactivex.Scheduler
import io.reactivex.Single
import com.alnorel.android.core.network.entity.requests.UserProfileUpdateData
import com.alnorel.android.core.network.entity.user.UserProfile
import com.alnorel.android.repositories.IUpdateProfileSettingsRepository
import com.alnorel.android.screens.rx.SingleUseCase2

class UpdateUserProfileSettingsUseCase(
    private val updateProfileSettingsRepository: IUpdateProfileSettingsRepository,
    threadExecutor: Scheduler,
    postExecutionThread: Scheduler
) : SingleUseCase2<UserProfile>(threadExecutor, postExecutionThread) {

    /**
     * The field is not cleared after a build, so later builds reuse the last data until it is
     * replaced.
     */
    private var userProfileUpdateData: UserProfileUpdateData? = null

    override fun buildUseCaseSingle2(): Single<UserProfile> {
        // Building before any setUserProfileUpdateData call throws IllegalArgumentException, so
        // the repository is never reached.
        val userProfileUpdateData = userProfileUpdateData ?: throw IllegalArgumentException("mUserProfileUpdateData shouldn't be null")
        return updateProfileSettingsRepository.updateUserProfile(userProfileUpdateData)
    }

    fun setUserProfileUpdateData(userProfileUpdateData: UserProfileUpdateData) {
        this.userProfileUpdateData = userProfileUpdateData
    }
}
