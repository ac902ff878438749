/*
 * Reads a device's activity data and its notification pages from the server, each suspending call
 * returning its body inside ApiResult. The three activity calls share one shape: the imei goes in
 * the path and a from/to window goes in as query values, so progress, totals and details for one
 * period take the same arguments.
 */
package com.alnorel.tracker.data.api.service

import com.symetec.ActivityDetailsResponse
import com.symetec.ActivityPage
import com.symetec.ActivityProgressResponse
import com.symetec.ActivityTotalResponse
import com.symetec.ResponseWrapper2 as ApiResult
import com.symetec.NotificationResponse

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ActivityService {
    @GET("device/activity/{imei}/progress")
    suspend fun getDailyProgress(
        @Path("imei")
        imei: String,
        @Query("from")
        fromUnixTimestamp: Long,
        @Query("to")
        toUnixTimestamp: Long
    ): ApiResult<ActivityProgressResponse>

    @GET("device/activity/{imei}/total")
    suspend fun getTotal(
        @Path("imei")
        imei: String,
        @Query("from")
        fromUnixTimestamp: Long,
        @Query("to")
        toUnixTimestamp: Long
    ): ApiResult<ActivityTotalResponse>

    @GET("device/activity/{imei}/details")
    suspend fun getDetails(
        @Path("imei")
        imei: String,
        @Query("from")
        fromUnixTimestamp: Long,
        @Query("to")
        toUnixTimestamp: Long
    ): ApiResult<ActivityDetailsResponse>

    /**
     * The size=10 query is fixed in the path, so every page holds at most ten notifications; page
     * only picks which slice, and Retrofit appends it after size.
     */
    @GET("device/notification/getPage/{deviceId}?size=10")
    suspend fun getNotifications(
        @Path("deviceId")
        deviceId: String,
        @Query("page")
        page: Int,
    ): ApiResult<ActivityPage<NotificationResponse>>
}
