/*
 * Syncs the user profile and then the application config as one Completable. The profile step
 * fetches the current profile and stores it in the account manager. If the stored timezone is null
 * or blank, it sends the device's default timezone and stores the updated profile the server
 * returns. Each step logs and swallows its own errors, so a failed profile sync still lets the
 * config sync run.
 */
package com.alnorel.android.ui.splash.di

import com.symetec.PlottLogger
import io.reactivex.Scheduler
import io.reactivex.Completable
import io.reactivex.Single
import com.alnorel.android.core.account.AccountManager
import com.alnorel.android.core.network.entity.requests.UserProfileUpdateData
import com.alnorel.android.core.repository.CubeRepository
import com.alnorel.android.repositories.UserProfileRepository
import com.alnorel.android.screens.rx.CompletableUseCase2
import java.util.TimeZone

private const val TAG = "SyncDataUseCase"

class SyncDataUseCase(
    private val accountManager: AccountManager,
    private val userProfileRepository: UserProfileRepository,
    private val cubeRepository: CubeRepository,
    threadExecutor: Scheduler,
    postExecutionThread: Scheduler
) : CompletableUseCase2(threadExecutor, postExecutionThread) {

    /**
     * andThen subscribes to the config sync only after the profile sync completes, and a swallowed
     * error counts as completion.
     */
    override fun buildUseCaseCompletable(): Completable {
        return syncUserProfile()
            .andThen(syncAppConfig())
            .doOnComplete {
                PlottLogger.infoLazy(TAG) { "Sync is finished" }
            }
    }

    private fun syncAppConfig(): Completable {
        // The fetched config is saved as a side effect, and ignoreElement then drops the value so
        // only completion or error matters downstream.
        return cubeRepository
            .fetchApplicationConfig()
            .doOnSuccess { appConfig ->
                cubeRepository.saveApplicationConfig(appConfig)
                appConfig
            }
            .ignoreElement()
            .doOnError { e ->
                PlottLogger.errorLazy(TAG, e) { "Process sync app config error" }
            }
            .onErrorComplete()
    }

    private fun syncUserProfile(): Completable {
        return userProfileRepository.getCurrentProfile()
            .doOnSuccess { userProfile -> accountManager.saveUserProfile(userProfile) }
            .flatMap { userProfile ->
                if (userProfile.timezone.isNullOrBlank()) {
                    // This branch runs only when the timezone is null or blank, so the logged
                    // value is one of those.
                    val timezoneName = userProfile.timezone
                    PlottLogger.warnLazy(TAG) { "Remote timezone ($timezoneName) is null, updating..." }
                    // The update carries the device's default zone id, such as "Europe/Berlin".
                    val data = UserProfileUpdateData(
                        TimeZone.getDefault().id
                    )
                    // The profile in the response's data replaces the one saved earlier, so the
                    // account manager ends up holding the server's updated copy.
                    userProfileRepository.updateUserProfile(data)
                        .map { response -> response.data }
                        .doOnSuccess(accountManager::saveUserProfile)
                } else {
                    // The timezone is already set, and the profile saved above passes through
                    // unchanged.
                    PlottLogger.warnLazy(TAG) { "User timezone is not null" }
                    Single.just(userProfile)
                }
            }
            .ignoreElement()
            .doOnError { e ->
                PlottLogger.errorLazy(TAG, e) { "Process empty profile error" }
            }
            .onErrorComplete()
    }
}
