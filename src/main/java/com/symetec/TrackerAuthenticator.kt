/*
 * Answers OkHttp authentication challenges by refreshing the session and rebuilding the request
 * with the stored access token. A retry chain of four responses or a failed refresh signs the user
 * out, and returning null makes OkHttp give up.
 */
package com.symetec

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import kotlinx.coroutines.runBlocking

class TrackerAuthenticator(
    private val userDataProvider: UserApi,
    private val tokenDataSource: TokenDataSource,
    private val authRepository: AuthRepository,
) : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        PlottLogger.debugLazy("TrackerAuthenticator") {
            "Try to authenticate: $route"
        }

        if(response.hasExceededRetries(maxRetries = 3)){
            PlottLogger.debugLazy("TrackerAuthenticator") {
                "Maximum retries reached, logging out"
            }
            authRepository.signOut()
            return null
        }

        return authenticateWithRefresh(response)
    }

    /** True when the response has at least [maxRetries] prior responses. */
    private fun Response.hasExceededRetries(maxRetries: Int): Boolean {
        // Counts this response plus its priorResponse links, capped at maxRetries + 1; with 3,
        // four responses give a count of 4, which exceeds 3.
        return generateSequence(this) { it.priorResponse }
            .take(maxRetries + 1)
            .count() > maxRetries
    }

    private fun Response.authenticatedRequest(): Request {
        return request.newBuilder().apply {
            // Reads the token after the refresh; if none is stored, no header is added.
            tokenDataSource[AuthBackend.ACCESS]?.let { accessToken ->
                header("Authorization", BearerTokenFormatter.bearerHeader(accessToken))
            }
        }.build()
    }

    private fun authenticateWithRefresh(response: Response): Request? {
        return try {
            // Blocks the calling thread until the suspend refresh finishes.
            runBlocking {
                val user = userDataProvider.getUser()
                authRepository.refreshSession(user.refreshToken)
            }
            response.authenticatedRequest()
        } catch (e: Exception) {
            // An interrupt returns null without signing out.
            if (e !is InterruptedException) {
                authRepository.signOut()
            }
            null
        }
    }
}
