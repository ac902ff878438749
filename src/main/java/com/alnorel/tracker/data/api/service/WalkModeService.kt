/*
 * Manages walks for a device by imei: paged listing, starting, ending and deleting, with ending
 * and deleting addressed by an Int walk id. Every path here starts with a slash, so Retrofit
 * resolves it from the host root rather than under the base URL's path.
 */
package com.alnorel.tracker.data.api.service

import com.symetec.ResponseWrapper2 as ApiResult
import com.symetec.ActivityPage
import com.symetec.WalkRequest
import com.symetec.WalkResponse

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface WalkModeService {
    /**
     * Unlike the notification list, the caller chooses the page size here through size.
     */
    @GET("/device/walk/{imei}")
    suspend fun getWalks(
        @Path("imei")
        imei: String,
        @Query("page")
        page: Int,
        @Query("size")
        size: Int,
    ): ApiResult<ActivityPage<WalkResponse>>

    @POST("/device/walk/{imei}/start")
    suspend fun startWalk(
        @Path("imei")
        imei: String,
        @Body
        body: WalkRequest,
    ): ApiResult<WalkResponse>

    @POST("/device/walk/{imei}/end/{walk_id}")
    suspend fun endWalk(
        @Path("imei")
        imei: String,
        @Path("walk_id")
        walkId: Int,
        @Body
        body: WalkRequest,
    ): ApiResult<WalkResponse>

    @DELETE("/device/walk/{imei}/{walk_id}")
    suspend fun deleteWalk(
        @Path("imei")
        imei: String,
        @Path("walk_id")
        walkId: Int,
    ): ApiResult<Any>
}
