/*
 * Sends a forgot-password request for the username set just before the build. The finally block
 * clears that username whether or not building succeeded, so every build needs a fresh value.
 */
package com.alnorel.android.screens.login

import io.reactivex.Scheduler
import io.reactivex.Completable
import com.alnorel.android.core.network.PublicApi
import com.alnorel.android.core.network.entity.UserName
import com.alnorel.android.screens.rx.CompletableUseCase2

class ForgotPasswordUseCase(
        private val api: PublicApi,
        threadExecutor: Scheduler,
        postExecutionThread: Scheduler
): CompletableUseCase2(threadExecutor, postExecutionThread) {

    var username: String? = null

    override fun buildUseCaseCompletable(): Completable {
        val observable: Completable
        try {
            // requireNotNull throws IllegalArgumentException when username was not set.
            observable = api.forgotPassword(UserName(requireNotNull(username)))
        } finally {
            username = null
        }
        return observable
    }
}
