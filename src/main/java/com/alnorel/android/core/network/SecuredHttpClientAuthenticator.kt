/*
 * Handles responses that OkHttp treats as authentication challenges by obtaining a JWT access
 * token and resending the failed request with it. It first counts earlier responses in the chain
 * and gives up once three lie behind the current one. Otherwise it refreshes the access token with
 * the stored refresh token, or first trades an old token for a refresh token. A single mutex is
 * shared by both token fetches, so concurrent failing calls reuse a token that another call has
 * just stored. Every failure except interruption clears the account and the tokens.
 */
package com.alnorel.android.core.network

import com.symetec.PlottLogger
import com.alnorel.android.core.account.AccountManager
import com.alnorel.android.core.account.TokenRepository
import com.alnorel.android.core.network.entity.requests.JwtTokenRequest
import com.alnorel.android.core.network.headers.AlnorelHeadersProvider
import com.alnorel.android.core.network.helpers.addAlnorelHeader
import com.alnorel.android.core.network.helpers.retryWithBackoff
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import retrofit2.HttpException

private const val TAG = "SecuredHttpClientAuthenticator"

class SecuredHttpClientAuthenticator(
    private val tokenRepository: TokenRepository,
    private val accountManager: AccountManager,
    private val authenticationApi: AuthenticationApi,
    private val alnorelHeadersProvider: AlnorelHeadersProvider
): Authenticator {

    // Serializes token requests between concurrently failing calls
    private val mutex = Mutex()

    /**
     * A non-null result is sent as a retry, while null makes OkHttp stop and return the failed
     * response.
     */
    override fun authenticate(route: Route?, response: Response): Request? {
        PlottLogger.debugLazy(TAG) { "authenticate() is called for url=${response.request.url}" }

        val maxRetries = 3
        // For example, on the fourth response of a chain whose three earlier responses all failed,
        // the method logs out and returns null.
        if (hasReachedRetryLimit(response, maxRetries)) {
            PlottLogger.debugLazy(TAG) { "Maximum retries reached, logging out" }
            logout()
            return null
        }

        return when {
            // The refresh token is checked first, and the old-token exchange runs only when no
            // refresh token exists.
            tokenRepository.hasToken(TokenRepository.Type.JWT_REFRESH) -> {
                PlottLogger.debugLazy(TAG) { "Trying to refresh JWT token" }
                refreshAccessToken(response)
            }

            tokenRepository.hasToken(TokenRepository.Type.OLD_TOKEN) -> {
                PlottLogger.debugLazy(TAG) { "Trying to exchange old token to the JWT tokens" }
                exchangeOldToken(response)
            }

            else -> {
                // With neither token type stored, a new token cannot be fetched, so the session is
                // cleared.
                logout()
                null
            }
        }
    }

    /**
     * Walks priorResponse links and returns true only if at least maxRetries of them exist. With
     * maxRetries 3, a first failure with no prior response returns false right away.
     */
    private fun hasReachedRetryLimit(response: Response, maxRetries: Int): Boolean {
        var count = maxRetries
        var cur = response
        while (count > 0) {
            if (cur.priorResponse != null) {
                cur = cur.priorResponse!!
                --count
            } else {
                return false
            }
        }
        return true
    }

    private fun refreshAccessToken(response: Response): Request? {
        var newRequest: Request? = null
        try {
            PlottLogger.debugLazy(TAG) { "Trying to refresh JWT access_token" }
            // runBlocking blocks the OkHttp calling thread until the fetch and its retries finish.
            runBlocking {
                retryWithBackoff(
                    times = 3,
                    retryPredicate = { e -> isRetryableException(e) },
                ) {
                    // The returned token is discarded, because attachAccessToken reads the header
                    // from alnorelHeadersProvider.
                    fetchAccessToken()
                }
            }
            PlottLogger.debugLazy(TAG) { "Successfully retrieved the new JWT access_token" }
            newRequest = attachAccessToken(response)
        } catch (ex: Exception) {
            // An interruption returns null but keeps the account and tokens.
            if (ex !is InterruptedException) {
                PlottLogger.errorLazy(TAG, ex) { "Cannot refresh JWT token" }
                logout()
            }
        }
        return newRequest
    }

    /**
     * Every exception except an HTTP 401 is retried, so a rejected refresh token fails at once.
     */
    private fun isRetryableException(e: Exception): Boolean {
        return e !is HttpException || e.code() != 401
    }

    private suspend fun fetchAccessToken(): String? {
        // Read outside the lock, so a change seen after locking means another caller has already
        // renewed the token.
        val previousToken = tokenRepository.getToken(TokenRepository.Type.JWT_ACCESS)
        return mutex.withLock {
            // Another caller may have renewed the token while this one waited for the lock
            val tokenInVault = tokenRepository.getToken(TokenRepository.Type.JWT_ACCESS)
            // For example, two calls rejected with token A both wait. The first stores B, and the
            // second sees B differ from A and returns it without a network call.
            if (tokenInVault != null && tokenInVault != previousToken) {
                tokenInVault
            } else {
                val refreshPair = alnorelHeadersProvider.getHeader(AlnorelHeadersProvider.HeaderType.JWT_REFRESH_TOKEN)
                // A header value that is not a String throws here, and the exception reaches the
                // caller's catch block.
                val jwtAccessToken = authenticationApi.getToken(refreshPair.second as String, JwtTokenRequest.ALNOREL_ACCESS).data.token
                // The token is stored before the lock is released so that waiting callers find it.
                tokenRepository.setToken(TokenRepository.Type.JWT_ACCESS, jwtAccessToken)
                jwtAccessToken
            }
        }
    }

    private fun exchangeOldToken(response: Response): Request? {
        var newRequest: Request? = null
        try {
            PlottLogger.debugLazy(TAG) { "Trying to exchange old token to the JWT tokens" }
            // The refresh token is fetched and stored before the access fetch reads the refresh
            // header. Unlike the refresh path, neither step is retried.
            newRequest = runBlocking {
                fetchRefreshToken()
                PlottLogger.debugLazy(TAG) { "Successfully retrieved new JWT refresh_token" }
                fetchAccessToken()
                PlottLogger.debugLazy(TAG) { "Successfully retrieved new JWT access_token" }
                attachAccessToken(response)
            }
        } catch (ex: Exception) {
            if (ex !is InterruptedException) {
                PlottLogger.errorLazy(TAG, ex) { "Cannot exchange old token to JWT tokens" }
                logout()
            }
        }
        return newRequest
    }

    /**
     * This follows the same pattern as fetchAccessToken, keyed on JWT_REFRESH and using the same
     * mutex, so the two fetches never overlap.
     */
    private suspend fun fetchRefreshToken(): String? {
        val previousToken = tokenRepository.getToken(TokenRepository.Type.JWT_REFRESH)
        return mutex.withLock {
            // Another caller may have renewed the token while this one waited for the lock
            val tokenInVault = tokenRepository.getToken(TokenRepository.Type.JWT_REFRESH)
            if (tokenInVault != null && tokenInVault != previousToken) {
                tokenInVault
            } else {
                val oldTokenPair = alnorelHeadersProvider.getHeader(AlnorelHeadersProvider.HeaderType.OLD_TOKEN)
                val jwtRefreshToken = authenticationApi.getToken(oldTokenPair.second as String, JwtTokenRequest.ALNOREL_REFRESH).data.token
                tokenRepository.setToken(TokenRepository.Type.JWT_REFRESH, jwtRefreshToken)
                jwtRefreshToken
            }
        }
    }

    private fun attachAccessToken(response: Response): Request {
        // The copy keeps the failed request's URL, method and body, and only its Authorization
        // header changes.
        val builder = response.request.newBuilder()
        // Replace old token with the actual one
        builder.removeHeader("Authorization")
        builder.addAlnorelHeader(alnorelHeadersProvider, AlnorelHeadersProvider.HeaderType.JWT_ACCESS_TOKEN)
        PlottLogger.debugLazy(TAG) { "Added new JWT access_token to the failed request, retrying" }
        return builder.build()
    }

    /**
     * This runs on every give-up path except interruption.
     */
    private fun logout() {
        accountManager.clear()
        tokenRepository.clearTokens()
    }
}
