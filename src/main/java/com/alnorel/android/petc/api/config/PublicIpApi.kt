/*
 * Retrofit service that fetches the public IP through one suspending GET call.
 */
package com.alnorel.android.petc.api.config

import retrofit2.http.GET

interface PublicIpApi {

    @GET("https://api64.ipify.org/?format=json")
    suspend fun getPublicIp(): PublicIp
}
