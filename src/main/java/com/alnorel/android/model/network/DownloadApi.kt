/*
 * Retrofit interface for fetching a file from a full URL given at call time.
 */
package com.alnorel.android.model.network

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface DownloadApi {

    /**
     * Streaming leaves the body unbuffered, so the caller must read and close the ResponseBody.
     * Because the result is wrapped in Response, non-2xx statuses arrive as a value and not as an
     * error.
     */
    @Streaming
    @GET
    fun downloadFile(@Url fileUrl: String): Single<Response<ResponseBody>>
}
