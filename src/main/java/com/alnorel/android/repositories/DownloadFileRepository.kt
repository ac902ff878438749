package com.alnorel.android.repositories

import io.reactivex.Single
import okhttp3.ResponseBody

/**
 * Fetches the raw body at the given url. A blank url is rejected.
 */
interface DownloadFileRepository {

    /**
     * @param url can't be blank
     *
     * @return response body
     */
    fun downloadFile(url: String): Single<ResponseBody>
}
