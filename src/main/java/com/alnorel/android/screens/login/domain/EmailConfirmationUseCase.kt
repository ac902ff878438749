/*
 * Sends a stored confirmation code with the old-token header to the public API, saves the returned
 * JWT access and refresh tokens, then deletes the Firebase messaging token. setConfirmationCode
 * must be called before each build, because buildUseCaseSingle2 clears the code again; the emitted
 * Boolean is true only when an access token came back and was stored.
 */
package com.alnorel.android.screens.login.domain

import android.text.TextUtils
import com.google.firebase.messaging.FirebaseMessaging
import com.symetec.PlottLogger
import io.reactivex.Scheduler
import io.reactivex.SingleEmitter
import io.reactivex.SingleSource
import io.reactivex.Single
import com.alnorel.android.core.account.TokenRepository
import com.alnorel.android.core.network.PublicApi
import com.alnorel.android.core.network.entity.ConfirmationCode
import com.alnorel.android.core.network.entity.LoginResponse
import com.alnorel.android.core.network.entity.ResponseWrapper
import com.alnorel.android.core.network.headers.AlnorelHeadersProvider
import com.alnorel.android.screens.rx.SingleUseCase2

private const val TAG = "EmailConfirmationUseCase"

class EmailConfirmationUseCase(
    private val publicApi: PublicApi,
    private val alnorelHeadersProvider: AlnorelHeadersProvider,
    private val tokenRepository: TokenRepository,
    private val firebaseMessaging: FirebaseMessaging,
    threadExecutor: Scheduler,
    postExecutionThread: Scheduler
) : SingleUseCase2<Boolean>(threadExecutor, postExecutionThread) {

    private var confirmationCode: ConfirmationCode? = null

    fun setConfirmationCode(confirmationCode: ConfirmationCode) {
        this.confirmationCode = confirmationCode
    }

    override fun buildUseCaseSingle2(): Single<Boolean> {
        requireNotNull(confirmationCode) { "mCredentials shouldn't be null" }
        // The code is read into the request when the Single is assembled, so clearing it in
        // finally does not affect the pending call, and a second build without a new code fails
        // the requireNotNull check.
        return try {
            publicApi.codeConfirm(
                alnorelHeadersProvider.getHeader(AlnorelHeadersProvider.HeaderType.OLD_TOKEN).second,
                confirmationCode!!
            )
                .map(::storeTokens)
                .flatMap(::resetFcmToken)
        } finally {
            confirmationCode = null
        }
    }

    private fun storeTokens(response: ResponseWrapper<LoginResponse>): Boolean {
        val jwtAccess = (response.data as LoginResponse).jwtAccessToken
        val jwtRefresh = (response.data as LoginResponse).jwtRefreshToken
        var tokensStored = false
        // An empty or null access token means nothing is stored and false flows on to
        // resetFcmToken, which then skips the Firebase call.
        if (!TextUtils.isEmpty(jwtAccess)) {
            tokenRepository.setToken(TokenRepository.Type.JWT_ACCESS, jwtAccess)
            tokenRepository.setToken(TokenRepository.Type.JWT_REFRESH, jwtRefresh)
            tokensStored = true
        }
        return tokensStored
    }

    // Once the confirmation succeeded, the result stays true even if the FCM token reset fails
    private fun resetFcmToken(confirmationSuccessful: Boolean): SingleSource<Boolean> {
        PlottLogger.debug(TAG) { "Trying to reset FCM token" }
        return if (confirmationSuccessful) {
            // Success is signalled from the complete listener rather than a success listener, so
            // the Single waits for the deletion task to finish either way before emitting.
            Single.create { emitter: SingleEmitter<Boolean> ->
                firebaseMessaging.deleteToken()
                    .addOnFailureListener { exception ->
                        PlottLogger.error(TAG, exception) { "Reset FCM token failed" }
                    }
                    .addOnCompleteListener {
                        PlottLogger.debug(TAG) { "Reset FCM token succeeded" }
                        emitter.onSuccess(true)
                    }
            }
        } else {
            Single.just(false)
        }
    }
}
