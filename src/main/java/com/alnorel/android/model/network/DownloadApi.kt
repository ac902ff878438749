package com.alnorel.android.model.network

import com.symetec.SmartFiltersFlow
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface DownloadApi {

    @Streaming
    @GET
    fun downloadFile(@Url fileUrl: String): SmartFiltersFlow<Response<ResponseBody>>
}
