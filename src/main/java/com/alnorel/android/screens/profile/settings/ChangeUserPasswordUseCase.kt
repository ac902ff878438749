/*
 * Changes the user's password on the server and stores the tokens returned in the response.
 * setUserId and setCredentials must both be called before building. The values are kept after a
 * build, so a rebuild reuses them. A successful response saves the old, JWT access and JWT refresh
 * tokens, then emits true. A NoSuchElementException in the chain becomes false, and any other
 * error passes through.
 */
package com.alnorel.android.screens.profile.settings

import androidx.annotation.IntRange
import com.alnorel.android.core.account.TokenRepository
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.core.network.entity.LoginResponse
import com.alnorel.android.core.network.entity.ResponseWrapper
import com.alnorel.android.core.network.entity.requests.PasswordChangeCredentials
import com.alnorel.android.screens.rx.SingleUseCase2
import io.reactivex.Scheduler
import io.reactivex.SingleSource
import io.reactivex.Single
import java.util.NoSuchElementException

class ChangeUserPasswordUseCase(
    private val tokenRepository: TokenRepository,
    private val privateApi: PrivateApi,
    threadExecutor: Scheduler,
    postExecutionThread: Scheduler
): SingleUseCase2<Boolean>(threadExecutor, postExecutionThread) {

    private var mUserId = -1
    private var mPasswordChangeCredentials: PasswordChangeCredentials? = null

    override fun buildUseCaseSingle2(): Single<Boolean> {
        val userId = mUserId
        // -1 is the unset value, so building before setUserId throws here synchronously rather
        // than through the Single.
        if (userId < 0) throw IllegalArgumentException("mUserId can't be less 0, was $userId")

        val credentials = requireNotNull(mPasswordChangeCredentials) { "mPasswordChangeCredentials can't be null" }

        return privateApi.changePassword(userId, credentials)
            .map(::saveTokens)
            .onErrorResumeNext(::recoverFromError)
    }

    fun setUserId(@IntRange(from = 1) userId: Int) {
        mUserId = userId
    }

    fun setCredentials(passwordChangeCredentials: PasswordChangeCredentials) {
        mPasswordChangeCredentials = passwordChangeCredentials
    }

    private fun saveTokens(wrapper: ResponseWrapper<LoginResponse>): Boolean {
        val response = wrapper.data
        // The three tokens are written in this order before true is emitted. An exception thrown
        // by a write becomes an error of the Single and reaches recoverFromError.
        tokenRepository.setToken(TokenRepository.Type.OLD_TOKEN, response.token)
        tokenRepository.setToken(TokenRepository.Type.JWT_ACCESS, response.jwtAccessToken)
        tokenRepository.setToken(TokenRepository.Type.JWT_REFRESH, response.jwtRefreshToken)
        return true
    }

    private fun recoverFromError(it: Throwable): SingleSource<Boolean> {
        return if (it is NoSuchElementException) {
            // No data came with the response
            Single.just(false)
        } else {
            Single.error(it)
        }
    }
}
