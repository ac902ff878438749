/*
 * Declares the token refresh POST. The caller passes the Authorization header on each call,
 * because this API is built on the non-secured Retrofit.
 */
package com.alnorel.android.core.network

import com.alnorel.android.core.network.entity.ResponseWrapper
import com.alnorel.android.core.network.entity.requests.JwtTokenRequest
import com.alnorel.android.core.network.entity.response.JwtTokenResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface AuthenticationApi {

    @POST("api/v1/token/refresh")
    suspend fun getToken(
        @Header("Authorization") authorization: String,
        @Body request: JwtTokenRequest
    ): ResponseWrapper<JwtTokenResponse>
}
