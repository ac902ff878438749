package com.alnorel.android.ui.splash.di

import com.symetec.AppLogger
import com.symetec.fz8
import com.symetec.md1
import com.symetec.wq9
import com.alnorel.android.core.account.AccountManager
import com.alnorel.android.core.network.entity.requests.UserProfileUpdateData
import com.alnorel.android.core.repository.CubeRepository
import com.alnorel.android.repositories.UserProfileRepository
import com.alnorel.android.screens.rx.CompletableUseCase2
import java.util.TimeZone

private const val TAG = "SyncDataUseCase"

internal class SyncDataUseCase(
    private val accountManager: AccountManager,
    private val userProfileRepository: UserProfileRepository,
    private val cubeRepository: CubeRepository,
    threadExecutor: fz8,
    postExecutionThread: fz8
) : CompletableUseCase2(threadExecutor, postExecutionThread) {

    /**
     * The profile sync is built before the app config sync, and the finish message is logged from
     * the combined chain.
     */
    override fun buildUseCaseCompletable(): md1 {
        return syncUserProfile()
            .g(syncAppConfig())
            .k {
                AppLogger.info(TAG) { "Sync is finished" }
            }
    }

    private fun syncAppConfig(): md1 {
        return cubeRepository
            .fetchApplicationConfig()
            .m { appConfig ->
                cubeRepository.saveApplicationConfig(appConfig)
                // The config is saved as a side step, and the same value is passed on unchanged.
                appConfig
            }
            .v()
            .l { e ->
                AppLogger.severe(TAG, e) { "Process sync app config error" }
            }
            .s()
    }

    private fun syncUserProfile(): md1 {
        // The fetched profile is saved to the account manager before its timezone is checked, so
        // the local copy exists even when an update follows.
        return userProfileRepository.currentProfile
            .m { userProfile -> accountManager.saveUserProfile(userProfile) }
            .q { userProfile ->
                if (userProfile.timezone.isNullOrBlank()) {
                    val timezoneName = userProfile.timezone
                    AppLogger.warning(TAG) { "Remote timezone ($timezoneName) is null, updating..." }
                    val data = UserProfileUpdateData(
                        TimeZone.getDefault().id
                    )
                    // The profile saved here is the one returned in the update response, not the
                    // one read earlier.
                    userProfileRepository.updateUserProfile(data)
                        .x { response -> response.data }
                        .m(accountManager::saveUserProfile)
                } else {
                    AppLogger.warning(TAG) { "User timezone is not null" }
                    wq9.w(userProfile)
                }
            }
            .v()
            .l { e ->
                AppLogger.severe(TAG) { "Process empty profile error" }
            }
            .s()
    }
}
