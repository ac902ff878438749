/*
 * Sends commands to a device by imei, either a single CmdRequest or a CmdBatchRequest, each
 * answered with a Boolean inside ApiResult; an older GET reads a cached command back as a String.
 */
package com.alnorel.tracker.data.api.service

import com.symetec.ResponseWrapper2 as ApiResult
import com.symetec.CmdBatchRequest
import com.symetec.CmdRequest

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface CmdService {
    @POST("device/cmd/{imei}")
    suspend fun uploadCmd(
            @Path("imei")
            imei: String,
            @Body
            request: CmdRequest
    ): ApiResult<Boolean>

    @POST("device/cmd/batch/{imei}")
    suspend fun uploadCmdBatch(
            @Path("imei")
            imei: String,
            @Body
            request: CmdBatchRequest
    ): ApiResult<Boolean>

    /**
     * The Deprecated annotation makes every Kotlin call site compile with a warning.
     */
    @Deprecated("Not used anymore!")
    @GET("device/cmd/{imei}")
    suspend fun downCacheCmd(
        @Path("imei")
        imei: String
    ): ApiResult<String>
}
