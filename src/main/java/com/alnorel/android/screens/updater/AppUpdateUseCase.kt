/*
 * Decides whether the app must be updated. It first compares the running version with the minimum
 * from remote config, and only when the app is below that minimum does it ask the update manager
 * for update info. The result pairs that info, which is null when nothing was fetched, with
 * whether an update can be offered.
 */
package com.alnorel.android.screens.updater

import androidx.core.util.Pair
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.android.play.core.appupdate.AppUpdateInfo
import io.reactivex.Scheduler
import io.reactivex.SingleSource
import io.reactivex.Single
import com.alnorel.android.screens.rx.SingleUseCase2

class AppUpdateUseCase(
        private val appUpdateManager: RxAppUpdateManager,
        private val remoteConfig: FirebaseRemoteConfig,
        private val versionName: String,
        threadExecutor: Scheduler,
        postExecutionThread: Scheduler
) : SingleUseCase2<Pair<AppUpdateInfo?, Boolean>>(threadExecutor, postExecutionThread) {

    override fun buildUseCaseSingle2(): Single<Pair<AppUpdateInfo?, Boolean>> {
        // The version check runs inside the callable, so remote config is read at subscription
        // rather than when the Single is built, and an exception there reaches subscribers as an
        // error.
        return Single.fromCallable<Boolean> { isBelowMinimumVersion() }
                .flatMap { updateRequired ->
                    if (updateRequired) {
                        loadUpdateInfo(true)
                    } else {
                        loadUpdateInfo(false)
                    }
                }
    }

    // Versions are compared part by part as dotted numbers, ignoring anything after the first '-';
    // a missing or non-numeric part counts as 0, so the blank default asks for nothing.
    private fun isBelowMinimumVersion(): Boolean {
        // Example: "2.3.1-debug" keeps "2.3.1"; a name without '-' is kept whole.
        val versionClean = versionName.split("-", limit = 2).first()
        val minimumVersion = remoteConfig.getString("minimum_supported_version")

        val current = versionClean.split(".").map { it.toIntOrNull() ?: 0 }
        val minimum = minimumVersion.split(".").map { it.toIntOrNull() ?: 0 }
        // Example: current "1.4" against minimum "1.10" gives [1,4] and [1,10]; at index 1, 4 <
        // 10, so the app is below the minimum.
        for (i in 0 until maxOf(current.size, minimum.size)) {
            val part = current.getOrElse(i) { 0 }
            val minimumPart = minimum.getOrElse(i) { 0 }
            if (part != minimumPart) return part < minimumPart
        }
        return false
    }

    private fun loadUpdateInfo(shouldUpdateVersion: Boolean): SingleSource<Pair<AppUpdateInfo?, Boolean>> {
        return if (shouldUpdateVersion) {
            // Only this branch queries the update manager, and a failure there propagates as the
            // Single's error.
            appUpdateManager.fetchAppUpdateInfo()
                    .map { buildUpdateResult(it) }
        } else {
            Single.just(Pair(null, false))
        }
    }

    private fun buildUpdateResult(updateInfo: AppUpdateInfo): Pair<AppUpdateInfo?, Boolean> = if (isUpdateAvailable(updateInfo)) {
        Pair(updateInfo, true)
    } else {
        Pair(updateInfo, false)
    }

    private fun isUpdateAvailable(appUpdateInfo: AppUpdateInfo): Boolean {
        // Availability code 2 counts only when update type 1 is allowed, and code 3 counts alone.
        // Any other case gives false but still returns the info.
        val isImmediateUpdateAvailable = appUpdateInfo.updateAvailability() == 2
                && appUpdateInfo.isUpdateTypeAllowed(1)
        val isInProgress = appUpdateInfo.updateAvailability() == 3

        return isImmediateUpdateAvailable || isInProgress
    }
}
