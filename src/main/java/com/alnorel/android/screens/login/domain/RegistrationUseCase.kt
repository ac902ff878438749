/*
 * Registers a new account with credentials given through setCredentials, stores the three returned
 * tokens, and reports whether the email is already confirmed. The credentials are cleared on every
 * build, so each registration needs a new setCredentials call. The result is Some(true) for a
 * confirmed email and None for an unconfirmed one. A NoSuchElementException during the request or
 * token storage becomes Some(false); any other error is passed through.
 */
package com.alnorel.android.screens.login.domain

import com.alnorel.android.common.old.optional.None
import com.alnorel.android.common.old.optional.Optional
import com.alnorel.android.common.old.optional.Some
import com.alnorel.android.core.account.TokenRepository
import com.alnorel.android.core.network.PublicApi
import com.alnorel.android.core.network.entity.AuthCredentials
import com.alnorel.android.core.network.entity.RegisterResponse
import com.alnorel.android.core.network.entity.ResponseWrapper
import com.alnorel.android.screens.rx.SingleUseCase2
import io.reactivex.Scheduler
import io.reactivex.SingleSource
import io.reactivex.Single

import java.util.NoSuchElementException

class RegistrationUseCase(
    private val tokenRepository: TokenRepository,
    private val publicApi: PublicApi,
    threadExecutor: Scheduler,
    postExecutionThread: Scheduler
) : SingleUseCase2<Optional<@JvmSuppressWildcards Boolean>>(threadExecutor, postExecutionThread) {

    private var credentials: AuthCredentials? = null

    fun setCredentials(authCredentials: AuthCredentials) {
        credentials = authCredentials
    }

    override fun buildUseCaseSingle2(): Single<Optional<Boolean>> {
        // This throws IllegalArgumentException while the Single is being built if no credentials
        // were set.
        val credentials = requireNotNull(credentials) {
            "mCredentials shouldn't be null"
        }
        try {
            return publicApi.register(credentials)
                .map { storeRegisterTokens(it) }
                .onErrorResumeNext { mapRegisterError(it) }
        } finally {
            this.credentials = null
        }
    }

    private fun mapRegisterError(it: Throwable): SingleSource<Optional<Boolean>> {
        if (it is NoSuchElementException) {
            return Single.just(Some(false))
        }
        return Single.error(it)
    }

    private fun storeRegisterTokens(it: ResponseWrapper<RegisterResponse>): Optional<Boolean> {
        // All three tokens are written without checking for empty values, unlike the login flow.
        tokenRepository.setToken(TokenRepository.Type.OLD_TOKEN, it.data.token)
        tokenRepository.setToken(TokenRepository.Type.JWT_ACCESS, it.data.jwtAccessToken)
        tokenRepository.setToken(TokenRepository.Type.JWT_REFRESH, it.data.jwtRefreshToken)

        return if (it.data.isEmailConfirmed) Some(true) else None
    }
}
