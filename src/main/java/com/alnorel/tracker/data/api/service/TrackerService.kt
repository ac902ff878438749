/*
 * Reads tracker data from the server: device info by alnorel id, location history by imei over a
 * time window or by walk id, and subscription and status by deviceId. One call uploads a
 * FrameState location. The calls key on three different identifiers, imei, deviceId and alnorel
 * id, so callers must pass the one each path names.
 */
package com.alnorel.tracker.data.api.service

import com.symetec.ResponseWrapper2 as ApiResult
import com.symetec.FrameState
import com.symetec.SubscriptionStatusResponse
import com.symetec.TrackerGps
import com.alnorel.tracker.data.model.DeviceInfo
import com.alnorel.tracker.data.model.TrackerStatus

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface TrackerService {
    /**
     * The alnorel id is a Long here, while the other calls take ids as String.
     */
    @GET("device/info/alnorel/{alnorelId}")
    suspend fun getInfoByAlnorelId(
        @Path("alnorelId")
        alnorelId: Long
    ): ApiResult<DeviceInfo>

    /**
     * All ids travel in one String query value, so the caller joins them into the form the server
     * expects, and Retrofit URL-encodes the result.
     */
    @GET("device/info/alnorelIds")
    suspend fun getInfoByAlnorelIds(
        @Query("alnorelIds")
        devices: String
    ): ApiResult<List<DeviceInfo>>

    @POST("device/location/{imei}")
    suspend fun uploadLocation(
            @Path("imei")
            imei: String,
            @Body
            request: FrameState
    ): ApiResult<Boolean>

    @GET("device/location/{imei}/history")
    suspend fun getLocationHistory(
        @Path("imei")
        imei: String,
        @Query("from")
        fromUnixTimestamp: Long,
        @Query("to")
        toUnixTimestamp: Long
    ): ApiResult<List<TrackerGps>>

    /**
     * walk_id is an Int, the same type WalkModeService uses for the walk ids it ends and deletes.
     */
    @GET("device/location/{imei}/history/{walk_id}")
    suspend fun getLocationHistoryByWalkId(
        @Path("imei")
        imei: String,
        @Path("walk_id")
        walkId: Int
    ): ApiResult<List<TrackerGps>>

    @GET("device/setup/subscription/{deviceId}")
    suspend fun getSubscription(
        @Path("deviceId")
        deviceId: String
    ): ApiResult<SubscriptionStatusResponse>

    @GET("device/setup/{deviceId}/status")
    suspend fun deviceStatus(
            @Path("deviceId") deviceId: String
    ): ApiResult<TrackerStatus>
}
