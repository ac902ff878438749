/*
 * Retrofit endpoints declared as suspend functions, so they are called from coroutines; the paths
 * have no leading slash, so Retrofit resolves them against the base URL's path.
 */
package com.alnorel.android.core.network

import com.alnorel.android.core.network.entity.ResponseWrapper
import com.alnorel.android.core.network.entity.superapp.TrackerFirmwareUpdateData
import com.alnorel.android.core.network.entity.superapp.UpdateTrackerSoftwareVersionRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path

/**
 * Pet-tracker firmware endpoints. Both identify the device by alnorelId in the path.
 */
interface SuperappApi {

    /**
     * The payload comes back inside ResponseWrapper, so callers read it from data.
     */
    @GET("api/v1/pet-tracker/available-update/{alnorelId}")
    suspend fun checkTrackerFirmwareUpdate(
        @Path("alnorelId") alnorelId: Long
    ): ResponseWrapper<TrackerFirmwareUpdateData>

    /**
     * With no return type the call completes with Unit, and a non-2xx status throws HttpException.
     */
    @PATCH("api/v1/pet-tracker/mstr/devices/{alnorelId}")
    suspend fun updateTrackerSoftwareVersion(
        @Path("alnorelId") alnorelId: Long,
        @Body request: UpdateTrackerSoftwareVersionRequest
    )
}
