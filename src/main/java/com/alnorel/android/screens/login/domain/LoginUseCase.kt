/*
 * Logs a user in with email, Facebook or Google credentials, stores the tokens the server returns,
 * then deletes the Firebase messaging token. Callers pass credentials through setCredentials, and
 * buildUseCaseSingle2 consumes them, so each build needs a fresh call. A social login keeps its
 * type and OAuth token in SharedPreferences until it succeeds. A later email login reads that pair
 * to link the account, then clears it. An HTTP 409 on a social login becomes
 * AccountMergeRequiredException, carrying the email found through Facebook Graph or the Google
 * sign-in account.
 */
package com.alnorel.android.screens.login.domain

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils

import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.firebase.messaging.FirebaseMessaging
import com.alnorel.android.common.old.optional.Optional
import com.alnorel.android.common.old.optional.toOptional
import com.alnorel.android.core.account.TokenRepository
import com.alnorel.android.core.network.PublicApi
import com.alnorel.android.core.network.entity.AuthCredentials
import com.alnorel.android.core.network.entity.LoginResponse
import com.alnorel.android.core.network.entity.ResponseWrapper
import com.alnorel.android.screens.ErrorHandler
import com.alnorel.android.screens.rx.SingleUseCase2
import com.symetec.PlottLogger
import io.reactivex.Scheduler
import io.reactivex.SingleEmitter
import io.reactivex.SingleSource
import io.reactivex.Single
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.rx2.rxCompletable

import java.util.Locale

import retrofit2.HttpException

class LoginUseCase(
    private val tokenRepository: TokenRepository,
    private val publicApi: PublicApi,
    private val sharedPreferences: SharedPreferences,
    private val errorHandler: ErrorHandler,
    private val context: Context,
    private val firebaseMessaging: FirebaseMessaging,
    threadExecutor: Scheduler,
    postExecutionThread: Scheduler
) : SingleUseCase2<Optional<@JvmSuppressWildcards Boolean>>(threadExecutor, postExecutionThread) {

    /**
     * Holds the credentials for the next build only; it is null between builds.
     */
    private var pendingCredentials: AuthCredentials? = null

    fun setCredentials(credentials: AuthCredentials) {
        pendingCredentials = credentials
    }

    override fun buildUseCaseSingle2(): Single<Optional<Boolean>> {
        // If setCredentials was not called, this throws IllegalArgumentException while the Single
        // is being built, not as an error it emits. Clearing the field here means a second build
        // fails instead of reusing old credentials.
        val credentials = requireNotNull(pendingCredentials)
        pendingCredentials = null

        // An error in the request or in token storage goes to handleLoginError. A failed FCM
        // deletion does not, because resetFirebaseMessagingToken catches it, so the stored-token
        // result is still emitted.
        return Single.just(credentials)
            .flatMap { selectLoginRequest(it) }
            .map { storeLoginTokens(it) }
            .flatMap { rxCompletable { resetFirebaseMessagingToken() }.toSingleDefault(it) }
            .onErrorResumeNext { handleLoginError(credentials, it) }
    }

    private fun selectLoginRequest(
        credentials: AuthCredentials
    ): Single<ResponseWrapper<LoginResponse>> {
        // Any type other than EMAIL and FACEBOOK goes to the Google endpoint.
        return when (credentials.type) {
            AuthCredentials.Type.EMAIL -> {
                // The saved social token is attached and then cleared before the request runs, so
                // a failed email login also drops it.
                setLinkedAccountFromPrefs(credentials)
                clearSocialCredentials()
                publicApi.login(credentials)
            }
            AuthCredentials.Type.FACEBOOK -> {
                // The social pair is saved before the request and cleared only on success. After a
                // failure such as a 409, it stays for a later email login to link.
                saveSocialCredentials(credentials)
                publicApi.loginFacebook(credentials)
                    .doOnSuccess { clearSocialCredentials() }
            }
            else -> {
                saveSocialCredentials(credentials)
                publicApi.loginGoogle(credentials)
                    .doOnSuccess { clearSocialCredentials() }
            }
        }
    }

    private fun setLinkedAccountFromPrefs(credentials: AuthCredentials) {
        credentials.setLinkedAccount(
            sharedPreferences.getString("SOCIAL_TOKEN_TYPE", null),
            sharedPreferences.getString("SOCIAL_OAUTH_TOKEN", null)
        )
    }

    private fun storeLoginTokens(it: ResponseWrapper<LoginResponse>): Optional<Boolean> {
        val token = it.data.token
        val jwtAccessToken = it.data.jwtAccessToken
        val jwtRefreshToken = it.data.jwtRefreshToken

        // No tokens are stored only when both the JWT access token and the old token are empty. If
        // one is present, all three are written, even empty ones; for example, token "" with
        // jwtAccessToken "abc" stores all three and yields true.
        return if (TextUtils.isEmpty(jwtAccessToken) && TextUtils.isEmpty(token)) {
            false.toOptional()
        } else {
            tokenRepository.setToken(TokenRepository.Type.OLD_TOKEN, token)
            tokenRepository.setToken(TokenRepository.Type.JWT_ACCESS, jwtAccessToken)
            tokenRepository.setToken(TokenRepository.Type.JWT_REFRESH, jwtRefreshToken)
            true.toOptional()
        }
    }

    private suspend fun resetFirebaseMessagingToken(): Result<Void> {
        // Failures are logged and kept in the Result rather than thrown, so the surrounding
        // rxCompletable always completes.
        return runCatching { firebaseMessaging.deleteToken().await() }
            .onFailure { PlottLogger.errorLazy(TAG, it) { FCM_RESET_ERROR_MESSAGE } }
    }

    private fun saveSocialCredentials(credentials: AuthCredentials) {
        // The type name is lowercased with the default locale, so FACEBOOK is stored as
        // "facebook".
        sharedPreferences.edit()
            .putString("SOCIAL_TOKEN_TYPE", credentials.type.name.lowercase(Locale.getDefault()))
            .putString("SOCIAL_OAUTH_TOKEN", credentials.socialAccessToken)
            .apply()
    }

    private fun clearSocialCredentials() {
        sharedPreferences.edit()
            .putString("SOCIAL_TOKEN_TYPE", null)
            .putString("SOCIAL_OAUTH_TOKEN", null)
            .apply()
    }

    private fun handleLoginError(
        credentials: AuthCredentials,
        throwable: Throwable
    ): SingleSource<Optional<Boolean>> {
        val type = credentials.type
        // A 409 on a social login means the account has to be merged
        if (type != AuthCredentials.Type.EMAIL && throwable is HttpException && throwable.code() == 409) {
            val errorResponse = errorHandler.handleError(throwable)
            // A null error message becomes an empty string.
            val originalMessage = errorResponse.message ?: ""
            when (type) {
                // The Graph lookup is asynchronous, so the Single only ends when its callback
                // emits an error.
                AuthCredentials.Type.FACEBOOK -> return Single.create { requestFacebookEmail(throwable, originalMessage, it) }
                AuthCredentials.Type.GOOGLE -> {
                    // The email is null when there is no last signed-in Google account.
                    val alreadyExistEmail = GoogleSignIn.getLastSignedInAccount(context)?.email
                    return Single.error(AccountMergeRequiredException(originalMessage, alreadyExistEmail))
                }
                else -> {}
            }
        }
        return Single.error(throwable)
    }

    private fun requestFacebookEmail(
        throwable: Throwable,
        originalMessage: String,
        emitter: SingleEmitter<Optional<Boolean>>
    ) {
        // The callback always ends in an error. With a response, it sends the merge exception,
        // whose email is null if the field is missing or cannot be read. Without a response, it
        // sends the original throwable.
        val request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken()) { _, response ->
            val exception = if (response != null) {
                val email = runCatching { response.jsonObject?.getString("email") }.getOrNull()
                AccountMergeRequiredException(originalMessage, email)
            } else {
                throwable
            }
            emitter.onError(exception)
        }
        // Only the email field is requested from the Graph API.
        val parameters = Bundle()
        parameters.putString("fields", "email")
        request.parameters = parameters
        request.executeAsync()
    }
}

private const val TAG = "LoginUseCase"

private const val FCM_RESET_ERROR_MESSAGE = "Cannot reset FCM token"
