/*
 * Declares the Retrofit service for fountain devices. A POST with no body registers a device,
 * while GET, PATCH and DELETE act on one device chosen by the numeric id in the path. Every call
 * suspends, so callers run it inside a coroutine.
 */
package com.alnorel.fountain.data

import com.symetec.FountainDto
import com.symetec.FountainRegisterDto
import com.symetec.FountainUpdateRequest
import com.symetec.ResponseWrapper2
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

interface FountainApi {

    @POST("api/v1/fountain/devices/")
    suspend fun registerFountain(): ResponseWrapper2<FountainRegisterDto>

    @GET("api/v1/fountain/devices/{id}")
    suspend fun getFountainById(
        @Path("id") deviceId: Long
    ): ResponseWrapper2<FountainDto>

    @PATCH("api/v1/fountain/devices/{id}")
    suspend fun updateFountainById(
        @Path("id") deviceId: Long,
        @Body updateRequest: FountainUpdateRequest,
    ): ResponseWrapper2<FountainDto>

    /**
     * This declares no return value, so callers learn of success only from the absence of an
     * exception.
     */
    @DELETE("api/v1/fountain/devices/{id}")
    suspend fun deleteFountainById(
        @Path("id") deviceId: Long
    )
}
