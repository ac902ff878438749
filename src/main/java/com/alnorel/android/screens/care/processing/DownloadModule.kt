/*
 * Builds the download chain by hand. createDownloadApi wires a progress interceptor into an OkHttp
 * client and wraps it in a Retrofit API that returns RxJava 2 types. The other two functions wrap
 * that API in a repository, then the repository in DownloadFileUseCase, so callers use them in
 * that order.
 */
package com.alnorel.android.screens.care.processing

import android.content.Context
import com.alnorel.android.core.config.ServerAddressProvider
import com.alnorel.android.helpers.DownloadProgressListener
import com.alnorel.android.model.network.DownloadApi
import com.alnorel.android.model.util.DownloadProgressInterceptor
import com.alnorel.android.repositories.DownloadFileRepository
import com.alnorel.android.repositories.DownloadFileRepositoryImpl
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

object DownloadModule {

    fun createDownloadApi(
        downloadProgressListener: DownloadProgressListener,
        serverAddressProvider: ServerAddressProvider
    ): DownloadApi {
        val downloadProgressInterceptor = DownloadProgressInterceptor()
        // The listener is attached before the client is built, so the interceptor has it from the
        // first request made through this API.
        downloadProgressInterceptor.setListener(downloadProgressListener)
        // Retries on connection failure with a 15-second connect timeout. Other timeouts keep
        // OkHttp's defaults.
        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(downloadProgressInterceptor)
            .retryOnConnectionFailure(true)
            .connectTimeout(15L, TimeUnit.SECONDS)
            .build()
        // The server address is read once here, so later changes to the provider do not affect
        // this API. Retrofit rejects a base URL that does not end in a slash.
        val restAdapter = Retrofit.Builder()
            .baseUrl(serverAddressProvider.value)
            .client(okHttpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        return restAdapter.create(DownloadApi::class.java)
    }

    fun createDownloadFileRepository(
        downloadApi: DownloadApi
    ): DownloadFileRepository =
        DownloadFileRepositoryImpl(downloadApi)

    fun createDownloadFileUseCase(
        downloadFileRepository: DownloadFileRepository,
        context: Context
    ): DownloadFileUseCase =
        DownloadFileUseCase(
            downloadFileRepository,
            context
        )
}
