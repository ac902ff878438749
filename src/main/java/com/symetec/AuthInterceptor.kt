package com.symetec

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor that adds the authorization header to the request when an access token is available.
 */
class AuthInterceptor(
    private val tokenDataSource: TokenDataSource
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val accessToken = tokenDataSource.getToken(AuthBackend.ACCESS)
        // Without a stored access token, the request goes out unchanged instead of failing.
        if (accessToken == null) {
            return chain.proceed(request)
        }

        // A copy of the request is built carrying the bearer value under "Authorization"; the
        // original request is left as it was.
        val req = request.newBuilder()
            .header(
                "Authorization",
                BearerTokenFormatter.bearerHeader(accessToken)
            )
            .build()
        return chain.proceed(req)
    }
}
