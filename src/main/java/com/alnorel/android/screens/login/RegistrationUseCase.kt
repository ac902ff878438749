/*
 * Registers a new account from pendingCredentials and reports the account's email confirmation
 * state. The Single stores all three tokens returned by PublicApi.register. It then emits
 * Some(true) when the email is confirmed, None when it is not, and Some(false) when the request
 * fails with NoSuchElementException; other errors pass through.
 */
package com.alnorel.android.screens.login

import io.reactivex.Scheduler
import com.alnorel.android.common.optional.None
import com.alnorel.android.common.optional.Optional
import com.alnorel.android.common.optional.Some
import com.alnorel.android.core.account.TokenRepository
import com.alnorel.android.core.network.PublicApi
import com.alnorel.android.core.network.entity.AuthCredentials
import com.alnorel.android.screens.rx.SingleUseCase2
import io.reactivex.Single

internal class RegistrationUseCase(
        private val tokenRepository: TokenRepository,
        private val publicApi: PublicApi,
        threadExecutor: Scheduler,
        postExecutionThread: Scheduler
) : SingleUseCase2<Optional<Boolean>>(threadExecutor, postExecutionThread) {

    var pendingCredentials: AuthCredentials? = null

    override fun buildUseCaseSingle2(): Single<Optional<Boolean>> {
        // Throws IllegalArgumentException while the Single is being built if no credentials were
        // set.
        val credentials = requireNotNull(pendingCredentials) { "mCredentials shouldn't be null" }

        return try {
            publicApi.register(credentials)
                    .map {
                        // Tokens are saved whatever the confirmation state, before the result is
                        // chosen.
                        tokenRepository.saveToken(TokenRepository.Type.OLD_TOKEN, it.data.token)
                        tokenRepository.saveToken(TokenRepository.Type.JWT_ACCESS, it.data.jwtAccessToken)
                        tokenRepository.saveToken(TokenRepository.Type.JWT_REFRESH, it.data.jwtRefreshToken)

                        if (it.data.isEmailConfirmed) {
                            Some(true)
                        } else {
                            None
                        }
                    }
                    .onErrorResumeNext {
                        if (it is NoSuchElementException) {
                            Single.just(Some(false))
                        } else {
                            Single.error(it)
                        }
                    }
        } finally {
            // Runs once the Single is built, not when it completes, so the field is cleared even
            // if register throws synchronously.
            pendingCredentials = null
        }
    }
}
