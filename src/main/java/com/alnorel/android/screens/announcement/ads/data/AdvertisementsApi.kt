/*
 * Retrofit endpoints for advertisements: two GETs read advertisement data and messages wrapped in
 * ResponseWrapper, and a POST reports processed batches.
 */
package com.alnorel.android.screens.announcement.ads.data

import com.alnorel.android.core.network.entity.ResponseWrapper
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface AdvertisementsApi {

    @GET("api/v1/advertiser/advertisements")
    suspend fun getAdvertisement(): ResponseWrapper<List<AdvertisementData>>

    @GET("api/v1/advertiser/messages")
    suspend fun getAdvertisementMessages(): ResponseWrapper<List<AdvertisementMessage>>

    /**
     * Declared as returning Unit, so the response body is ignored and failures surface as
     * exceptions to the caller.
     */
    @POST("api/v1/advertiser/advertisements/processed-batch")
    suspend fun sendProcessedBatch(@Body processedBatch: AdvertisementsProcessedBatchDto)
}
