/*
 * Declares a Retrofit endpoint that posts a LogBody as a named object into the alnorel-logs
 * storage bucket, with the caller supplying the Authorization header.
 */
package com.alnorel.logger.network

import com.hl.symetec.LogBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface GCPStorageApi {

    /**
     * uploadType and name are sent as query parameters, and the Call has no response body.
     */
    @POST("upload/storage/v1/b/alnorel-logs/o")
    fun upload(@Query("uploadType") uploadType: String, @Query("name") name: String,
               @Header("Authorization") auth: String, @Body log: LogBody): Call<Unit>
}
