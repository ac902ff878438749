/*
 * Streams a file from any fileUrl, which replaces the base URL; the caller checks the raw Response
 * and closes its body.
 */
package com.alnorel.tracker.data.api.service

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface DownloadService {

    @Streaming
    @GET
    suspend fun downloadFile(
        @Url fileUrl: String
    ): Response<ResponseBody>
}
