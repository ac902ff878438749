/*
 * Signs a user in with email, Facebook or Google credentials and reports whether any tokens were
 * stored. A caller sets pendingCredentials, then the built Single takes and clears it, calls the
 * matching PublicApi login, saves the returned tokens in TokenRepository, deletes the Firebase
 * messaging token and turns HTTP 409 failures from social logins into account-conflict errors.
 * SharedPreferences carries a social token pair between runs: a social attempt caches it until
 * that attempt succeeds, and an email login consumes it.
 */
package com.alnorel.android.screens.login

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.firebase.messaging.FirebaseMessaging
import com.hl.symetec.ConflictException
import com.alnorel.logger.Logger
import io.reactivex.Scheduler
import com.alnorel.android.common.optional.Optional
import com.alnorel.android.common.optional.toOptional
import com.alnorel.android.core.account.TokenRepository
import com.alnorel.android.core.network.PublicApi
import com.alnorel.android.core.network.entity.AuthCredentials
import com.alnorel.android.logging.LogScopes
import com.alnorel.android.screens.ErrorHandler
import com.alnorel.android.screens.rx.SingleUseCase2
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.tasks.await
import retrofit2.HttpException
import java.util.Locale

/**
 * Preference keys for the social token type and OAuth token that are kept between a social attempt
 * and a later email login.
 */
private const val SOCIAL_TOKEN_TYPE = "SOCIAL_TOKEN_TYPE"
private const val SOCIAL_OAUTH_TOKEN = "SOCIAL_OAUTH_TOKEN"

internal class LoginUseCase(
        private val tokenRepository: TokenRepository,
        private val publicApi: PublicApi,
        private val sharedPreferences: SharedPreferences,
        private val errorHandler: ErrorHandler,
        private val context: Context,
        private val firebaseMessaging: FirebaseMessaging,
        threadExecutor: Scheduler,
        postExecutionThread: Scheduler
) : SingleUseCase2<Optional<Boolean>>(threadExecutor, postExecutionThread) {

    /**
     * Must be set before each run; building the Single reads it, throws IllegalArgumentException
     * if it is null, and clears it so each set of credentials is used once.
     */
    var pendingCredentials: AuthCredentials? = null

    override fun buildUseCaseSingle2(): Single<Optional<Boolean>> {
        // Copied to a local value because the field is cleared next and the error handler below
        // still needs the type.
        val credentials = requireNotNull(this.pendingCredentials)
        pendingCredentials = null

        return Single.just(credentials)
                .flatMap {
                    when (it.type) {
                        AuthCredentials.Type.EMAIL -> {
                            // Any pair left by an earlier failed social login is attached to these
                            // credentials; both values are null if nothing was cached.
                            val tokenType = sharedPreferences.getString(SOCIAL_TOKEN_TYPE, null)
                            val socialAccessToken = sharedPreferences.getString(SOCIAL_OAUTH_TOKEN, null)
                            it.setLinkedAccount(tokenType, socialAccessToken)
                            // Cleared before the request goes out, so the pair is consumed even if
                            // this email login fails.
                            sharedPreferences.edit().putString(SOCIAL_TOKEN_TYPE, null)
                                    .putString(SOCIAL_OAUTH_TOKEN, null).apply()
                            publicApi.login(it)
                        }
                        AuthCredentials.Type.FACEBOOK -> {
                            // Cached before the call and cleared only on success, so after a
                            // failure such as a 409 the pair stays in preferences for the next
                            // EMAIL login to pick up.
                            cacheSocialCredentials(it)
                            publicApi.loginFacebook(it)
                                    .doOnSuccess { clearSocialCredentials() }
                        }
                        else -> {
                            cacheSocialCredentials(it)
                            publicApi.loginGoogle(it)
                                    .doOnSuccess { clearSocialCredentials() }
                        }
                    }
                }
                .map {
                    val oldAccessToken = it.data.token
                    val jwtAccessToken = it.data.jwtAccessToken
                    val jwtRefreshToken = it.data.jwtRefreshToken
                    // Reports false only when both the legacy and the JWT access tokens are empty;
                    // otherwise all three values are saved as returned. For example, token "" with
                    // jwtAccessToken "abc" still stores both and yields true.
                    if (TextUtils.isEmpty(jwtAccessToken) && TextUtils.isEmpty(oldAccessToken)) {
                        false.toOptional()
                    } else {
                        tokenRepository.saveToken(TokenRepository.Type.OLD_TOKEN, oldAccessToken)
                        tokenRepository.saveToken(TokenRepository.Type.JWT_ACCESS, jwtAccessToken)
                        tokenRepository.saveToken(TokenRepository.Type.JWT_REFRESH, jwtRefreshToken)
                        true.toOptional()
                    }
                }
                .flatMap {
                    // Runs for both true and false results; resetFirebaseMessagingToken catches
                    // its own errors, so the login result passes through unchanged.
                    rxCompletable { resetFirebaseMessagingToken() }.toSingleDefault(it)
                }
                .onErrorResumeNext { throwable ->
                    val type = credentials.type
                    // Errors from any earlier step arrive here, but only a non-EMAIL HTTP 409 is
                    // remapped; everything else, including an EMAIL 409, passes through as is.
                    if (type != AuthCredentials.Type.EMAIL && throwable is HttpException && 409 == throwable.code()) {
                        val errorMessage = errorHandler.handle(throwable).message ?: ""

                        if (type == AuthCredentials.Type.FACEBOOK) {
                            Single.error { ConflictException(errorMessage, throwable) }
                        } else if (type == AuthCredentials.Type.GOOGLE) {
                            // Email of the last Google account signed in on this device, or null
                            // if there is none.
                            val accountEmail = GoogleSignIn.getLastSignedInAccount(context)?.email
                            Single.error(AccountMergeRequiredException(errorMessage, accountEmail))
                        } else {
                            Single.error(throwable)
                        }
                    } else {
                        Single.error(throwable)
                    }
                }
    }

    /**
     * Deletes the current FCM token, and logs any failure rather than rethrowing it, so this step
     * does not fail the login chain.
     */
    private suspend fun resetFirebaseMessagingToken() {
        try {
            firebaseMessaging.deleteToken().await()
        } catch (error: Throwable) {
            Logger.log(LogScopes.loginScope, "LoginUseCase", "Cannot reset FCM token", error)
        }
    }

    private fun clearSocialCredentials() {
        sharedPreferences.edit().putString(SOCIAL_TOKEN_TYPE, null)
                .putString(SOCIAL_OAUTH_TOKEN, null).apply()
    }

    private fun cacheSocialCredentials(credentials: AuthCredentials) {
        // Stores the type as its lowercase enum name under the default locale; for example,
        // FACEBOOK becomes "facebook".
        sharedPreferences.edit()
                .putString(SOCIAL_TOKEN_TYPE, credentials.type!!.name.lowercase(Locale.getDefault()))
                .putString(SOCIAL_OAUTH_TOKEN, credentials.socialAccessToken)
                .apply()
    }
}
