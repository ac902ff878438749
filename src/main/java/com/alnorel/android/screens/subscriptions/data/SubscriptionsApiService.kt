/*
 * Retrofit interface with one suspending GET that returns the subscriptions payload inside
 * ResponseWrapper.
 */
package com.alnorel.android.screens.subscriptions.data

import com.alnorel.android.core.network.entity.ResponseWrapper
import retrofit2.http.GET

internal interface SubscriptionsApiService {
    @GET("api/v1/subscriptions")
    suspend fun getSubscriptions(): ResponseWrapper<SubscriptionsDto>
}
