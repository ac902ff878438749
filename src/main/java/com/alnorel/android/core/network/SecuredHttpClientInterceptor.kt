/*
 * Decides, on each OkHttp request, how to handle auth based on which tokens the repository holds,
 * then forwards the request. With an access token it adds six headers from the provider. With only
 * the old token it strips the Authorization header. With neither it clears stored tokens and sends
 * the request unchanged.
 */
package com.alnorel.android.core.network

import com.symetec.PlottLogger
import com.alnorel.android.core.account.TokenRepository
import com.alnorel.android.core.network.headers.AlnorelHeadersProvider
import com.alnorel.android.core.network.helpers.addAlnorelHeader
import okhttp3.Interceptor
import okhttp3.Response

private const val TAG = "SecuredHttpClientInterceptor"

class SecuredHttpClientInterceptor(
    private val headerProvider: AlnorelHeadersProvider,
    private val tokenRepository: TokenRepository
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Branch order matters: the access-token check runs first, so an old token is only
        // consulted when no access token exists.
        val request = when {
            tokenRepository.hasAccessToken() -> chain.request().newBuilder()
                .apply {
                    addAlnorelHeader(
                        headerProvider,
                        AlnorelHeadersProvider.HeaderType.JWT_ACCESS_TOKEN
                    )
                    addAlnorelHeader(
                        headerProvider,
                        AlnorelHeadersProvider.HeaderType.JSON_CONTENT_TYPE
                    )
                    addAlnorelHeader(headerProvider, AlnorelHeadersProvider.HeaderType.LOCALE)
                    addAlnorelHeader(
                        headerProvider,
                        AlnorelHeadersProvider.HeaderType.APP_VERSION
                    )
                    addAlnorelHeader(
                        headerProvider,
                        AlnorelHeadersProvider.HeaderType.APP_PLATFORM
                    )
                    addAlnorelHeader(
                        headerProvider,
                        AlnorelHeadersProvider.HeaderType.ACCEPT_LANGUAGE
                    )
                }
                .build()
            // The old-token branch logs a warning and removes any Authorization header, including
            // one set earlier in the chain, without adding the other headers.
            tokenRepository.hasToken(TokenRepository.Type.OLD_TOKEN) -> {
                PlottLogger.warnLazy(TAG) {
                    "No jwt_access token but have an old token, removing authorization to trigger HTTP 401 and try to get the token"
                }
                chain.request().newBuilder()
                    .removeHeader("Authorization")
                    .build()
            }
            else -> {
                PlottLogger.infoLazy(TAG) { "We don't have neither jwt_access nor old token, cleaning up" }
                // This runs on every request made while no token is present, before the request
                // proceeds.
                tokenRepository.clearTokens()
                chain.request()
            }
        }
        // Each branch yields exactly one request, so proceed is called once per intercept.
        return chain.proceed(request)
    }

}
