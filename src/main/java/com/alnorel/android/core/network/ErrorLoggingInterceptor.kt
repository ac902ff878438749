/*
 * Passes each request on unchanged. When the status is outside 2xx and isUnauthorized() is false,
 * it logs an error with the status, method and URL. The response is always returned as it is.
 */
package com.alnorel.android.core.network

import com.symetec.PlottLogger
import okhttp3.Interceptor
import okhttp3.Response

private const val TAG = "ErrorLoggingInterceptor"

class ErrorLoggingInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        if (!response.isSuccessful && !response.isUnauthorized()) {
            val message = "Failed network request. Response Status Code=${response.code} ${response.message}" +
                ", Method=${response.request.method}, url=${response.request.url}"
            // The exception only carries a stack trace into the logger and is never thrown.
            val error = IllegalStateException(message)
            PlottLogger.errorWithThrowable(TAG, error, message)
        }

        return response
    }
}
