package com.alnorel.logger.network

import com.alnorel.logger.model.GCPOAuth2Token
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The OAuth2 token exchange of the logs bucket: a service account's signed JWT for an access token.
 */
interface GCPAuthApi {

    @FormUrlEncoded
    @POST("token")
    fun token(@Field("grant_type") grantType: String, @Field("assertion") assertion: String): Call<GCPOAuth2Token>
}
