/*
 * Logs the user out as an Rx Completable that completes even when steps fail. It first asks each
 * initialized child app (the fountain and tracker devices) to log out and waits up to 15 seconds
 * for each to report completion. It then logs out on the server, clears geofences and deletes the
 * FCM token. Last, it clears the local account, the stored tokens and the Facebook login. Errors
 * are dropped at fixed points in the chain, so a remote failure never keeps the local session
 * alive.
 */
package com.alnorel.android.screens.profile.settings

import com.facebook.login.LoginManager
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.Completable
import com.symetec.ConnectEffect
import dagger.Lazy
import com.symetec.Navigation
import com.symetec.PlottLogger
import io.reactivex.Scheduler
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.withTimeoutOrNull
import com.alnorel.android.core.account.AccountManager
import com.alnorel.android.core.account.TokenRepository
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.screens.geofence.GeofencesRepository
import com.alnorel.android.screens.rx.CompletableUseCase2
import com.alnorel.android.superapp.SuperappManager

class AppLogOutUseCase(
    private val accountManager: AccountManager,
    private val privateApi: PrivateApi,
    private val tokenRepository: TokenRepository,
    private val geofencesRepository: GeofencesRepository,
    private val superappManagerLazy: Lazy<SuperappManager>,
    private val firebaseMessaging: FirebaseMessaging,
    threadExecutor: Scheduler,
    postExecutionThread: Scheduler
) : CompletableUseCase2(
    threadExecutor,
    postExecutionThread
) {

    /**
     * Step order matters. An error from privateApi.logout() or clearGeofences() skips the steps
     * after it and goes to the second onErrorResumeNext. The chain then still reaches
     * doOnComplete, so local data is cleared anyway.
     */
    override fun buildUseCaseCompletable(): Completable {
        // Failures of the child apps' logout do not stop the rest of the logout
        return rxCompletable { logoutFromChildApps() }
            .onErrorResumeNext { Completable.complete() }
            .andThen(privateApi.logout())
            .andThen(rxCompletable { geofencesRepository.clearGeofences() })
            .andThen(rxCompletable { resetFirebaseMessagingToken() })
            // Failures of the remote steps do not keep the local session alive
            .onErrorResumeNext { Completable.complete() }
            .doOnComplete {
                // These run in order inside one callback. If one throws, the later ones are
                // skipped, and the final onErrorResumeNext hides that error.
                accountManager.clear()
                tokenRepository.clearTokens()
                LoginManager.getInstance().logOut()
            }
            // Any remaining error is swallowed so that the logout always completes
            .onErrorResumeNext { Completable.complete() }
    }

    /**
     * The fountain app logs out first, then the tracker app. Both are then reset, even if they
     * timed out, because a timeout only logs an error. An exception from either device skips
     * reset(), and that error is dropped by the first onErrorResumeNext.
     */
    private suspend fun logoutFromChildApps() {
        val superappManager = superappManagerLazy.get()
        logoutFromFountainApp(superappManager)
        logoutFromTrackerApp(superappManager)
        superappManagerLazy.get().reset()
    }

    private suspend fun logoutFromFountainApp(superappManager: SuperappManager) {
        val fountainAlnorelDevice = superappManager.fountainAlnorelDevice
        // An uninitialized device is skipped without logging anything.
        if (!fountainAlnorelDevice.isInitialized()) return
        val fountainLogoutEffect = ConnectEffect.ServiceEffect.Logout
        val logoutCompletedMessage = "Fountain app logout completed."
        // This gives null after 15000 ms if no LogoutCompletedEffect arrives. Otherwise it gives
        // the first matching effect, and the code after it checks which case happened.
        withTimeoutOrNull(15000L) {
            fountainAlnorelDevice.postIncoming(fountainLogoutEffect)
            fountainAlnorelDevice.outgoing
                .first {
                    it is Navigation.SideEffect.LogoutCompletedEffect
                }
        }.also {
            if (it == null) {
                PlottLogger.errorWithThrowable(
                    tag = TAG,
                    throwable = IllegalStateException(
                        "Fountain app logout didn't complete within 15 seconds timeout."
                    ),
                    message = "Fountain app logout didn't complete within 15 seconds timeout."
                )
            } else {
                PlottLogger.debugLazy(
                    tag = TAG,
                    message = { logoutCompletedMessage }
                )
            }
        }
    }

    private suspend fun logoutFromTrackerApp(superappManager: SuperappManager) {
        val trackerAlnorelDevice = superappManager.trackAlnorelDevice
        // Same pattern as the fountain logout, but it sends a UI LogoutRequest and waits for
        // LogoutCompletedEvent.
        if (!trackerAlnorelDevice.isInitialized()) return
        val trackerLogoutEffect = ConnectEffect.UiEffect.LogoutRequest
        val logoutCompletedMessage = "Tracker app logout completed."
        // A timeout here returns null and is only logged. It does not fail the logout chain.
        withTimeoutOrNull(15000L) {
            trackerAlnorelDevice.postIncoming(trackerLogoutEffect)
            trackerAlnorelDevice.outgoing
                .first {
                    it is Navigation.UiEvent.LogoutCompletedEvent
                }
        }.also {
            if (it == null) {
                PlottLogger.errorWithThrowable(
                    tag = TAG,
                    throwable = IllegalStateException(
                        "Tracker app logout didn't complete within 15 seconds timeout."
                    ),
                    message = "Tracker app logout didn't complete within 15 seconds timeout."
                )
            } else {
                PlottLogger.debugLazy(
                    tag = TAG,
                    message = { logoutCompletedMessage }
                )
            }
        }
    }

    /**
     * runCatching catches a failed token deletion and logs it without rethrowing, so the wrapping
     * rxCompletable still completes normally.
     */
    private suspend fun resetFirebaseMessagingToken(): Result<Void?> {
        return runCatching {
            firebaseMessaging.deleteToken().await()
        }.onFailure {
            PlottLogger.errorLazy(
                tag = TAG,
                throwable = it,
                message = {
                    "Cannot reset FCM token"
                }
            )
        }
    }

    companion object {
        private const val TAG = "AppLogOutUseCase"
    }
}
