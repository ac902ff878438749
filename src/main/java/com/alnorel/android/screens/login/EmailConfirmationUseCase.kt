package com.alnorel.android.screens.login

import android.text.TextUtils
import com.google.firebase.messaging.FirebaseMessaging
import com.hl.symetec.AppLogger
import com.hl.symetec.EmailConfirmationOnSubscribe
import com.hl.symetec.bl6
import com.hl.symetec.g37
import com.hl.symetec.i47
import com.hl.symetec.j37
import com.hl.symetec.r63
import com.hl.symetec.x37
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
    threadExecutor: bl6,
    postExecutionThread: r63
) : SingleUseCase2<Boolean>(threadExecutor, postExecutionThread) {

    /**
     * Must be set before each build; it is cleared after every build, whether building succeeds or
     * throws.
     */
    var confirmationCode: ConfirmationCode? = null

    override fun buildUseCaseSingle(): g37<Boolean> {
        // A missing code throws while building, before any request object is created.
        val credentials = confirmationCode ?: throw IllegalArgumentException("mCredentials shouldn't be null")
        try {
            // Tokens are saved only when the access token is non-empty; the refresh token is
            // written alongside it as received.
            val tokensStored = i47(
                publicApi.codeConfirm(alnorelHeadersProvider.getHeader(AlnorelHeadersProvider.HeaderType.OLD_TOKEN).second, credentials)
            ) { response: ResponseWrapper<LoginResponse> ->
                val jwtAccessToken = response.data.jwtAccessToken
                val jwtRefreshToken = response.data.jwtRefreshToken
                if (!TextUtils.isEmpty(jwtAccessToken)) {
                    tokenRepository.setToken(TokenRepository.Type.JWT_ACCESS, jwtAccessToken)
                    tokenRepository.setToken(TokenRepository.Type.JWT_REFRESH, jwtRefreshToken)
                    true
                } else {
                    false
                }
            }
            // The log line runs for both outcomes; only true continues into
            // EmailConfirmationOnSubscribe, false is emitted as is.
            return x37(tokensStored) { confirmationSuccessful: Boolean ->
                AppLogger.log(LogScopes.loginScope, "EmailConfirmationUseCase", "Trying to reset FCM token", null)
                if (confirmationSuccessful) {
                    j37(EmailConfirmationOnSubscribe(this@EmailConfirmationUseCase))
                } else {
                    g37.e(false)
                }
            }
        } finally {
            // Cleared when this method returns, before the caller subscribes, so each code serves
            // one build only.
            confirmationCode = null
        }
    }
}
