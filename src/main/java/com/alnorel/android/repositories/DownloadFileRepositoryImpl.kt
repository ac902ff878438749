/*
 * Downloads a URL through DownloadApi and emits the response body.
 */
package com.alnorel.android.repositories

import io.reactivex.Single
import com.alnorel.android.model.network.DownloadApi
import okhttp3.ResponseBody

class DownloadFileRepositoryImpl(
    private val downloadApi: DownloadApi
) : DownloadFileRepository {

    override fun downloadFile(url: String): Single<ResponseBody> {
        // Rejects empty and whitespace-only strings synchronously.
        require(url.isNotBlank()) { "url shouldn't be empty" }
        // A null body fails the Single through the cast.
        return downloadApi.downloadFile(url).map { it.body() as ResponseBody }
    }
}
