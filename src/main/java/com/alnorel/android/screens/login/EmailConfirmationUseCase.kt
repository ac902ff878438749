/*
 * Confirms an account with a code, stores the returned JWT tokens and then runs
 * EmailConfirmationOnSubscribe. The build consumes confirmationCode and sends it to codeConfirm
 * with the old-token header value. It maps the reply to whether tokens were stored, then flat-maps
 * true into the follow-up Single and false into Single.just(false).
 */
package com.alnorel.android.screens.login

import android.text.TextUtils
import com.google.firebase.messaging.FirebaseMessaging
import com.alnorel.logger.Logger
import com.hl.symetec.EmailConfirmationOnSubscribe
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleCreate
import io.reactivex.internal.operators.single.SingleFlatMap
import com.alnorel.android.core.account.TokenRepository
import com.alnorel.android.core.network.PublicApi
import com.alnorel.android.core.network.entity.ConfirmationCode
import com.alnorel.android.core.network.entity.LoginResponse
import com.alnorel.android.core.network.entity.ResponseWrapper
import com.alnorel.android.core.network.headers.AlnorelHeadersProvider
import com.alnorel.android.logging.LogScopes
import com.alnorel.android.screens.rx.SingleUseCase2

class EmailConfirmationUseCase(
    private val publicApi: PublicApi,
    private val alnorelHeadersProvider: AlnorelHeadersProvider,
    private val tokenRepository: TokenRepository,
    val firebaseMessaging: FirebaseMessaging,
    threadExecutor: Scheduler,
    postExecutionThread: Scheduler
) : SingleUseCase2<Boolean>(threadExecutor, postExecutionThread) {

    /**
     * Single-use input: each build clears it, so set it again before every build; an unset code
     * fails the build before any request is made.
     */
    var confirmationCode: ConfirmationCode? = null

    override fun buildUseCaseSingle2(): Single<Boolean> {
        val credentials = confirmationCode ?: throw IllegalArgumentException("mCredentials shouldn't be null")
        try {
            val tokensStored = SingleMap(
                publicApi.codeConfirm(alnorelHeadersProvider.getHeader(AlnorelHeadersProvider.HeaderType.OLD_TOKEN).second, credentials)
            ) { response: ResponseWrapper<LoginResponse> ->
                val jwtAccessToken = response.data.jwtAccessToken
                val jwtRefreshToken = response.data.jwtRefreshToken
                // Only the access token decides: a non-empty one stores both tokens as given,
                // while an empty or null one stores nothing and yields false.
                if (!TextUtils.isEmpty(jwtAccessToken)) {
                    tokenRepository.setToken(TokenRepository.Type.JWT_ACCESS, jwtAccessToken)
                    tokenRepository.setToken(TokenRepository.Type.JWT_REFRESH, jwtRefreshToken)
                    true
                } else {
                    false
                }
            }
            // The log line runs before the branch, so it is written for both outcomes.
            return SingleFlatMap(tokensStored) { confirmationSuccessful: Boolean ->
                Logger.log(LogScopes.loginScope, "EmailConfirmationUseCase", "Trying to reset FCM token", null)
                if (confirmationSuccessful) {
                    SingleCreate(EmailConfirmationOnSubscribe(this@EmailConfirmationUseCase))
                } else {
                    Single.just(false)
                }
            }
        } finally {
            // Runs when the chain is assembled, not when the request finishes; the code has
            // already been passed to codeConfirm above.
            confirmationCode = null
        }
    }
}
