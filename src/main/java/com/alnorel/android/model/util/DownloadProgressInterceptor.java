/*
 * OkHttp interceptor that lets each request proceed unchanged. It returns a copy of the response
 * whose body is wrapped in a DownloadProgressResponseBody holding the current listener.
 */
package com.alnorel.android.model.util;

import androidx.annotation.Nullable;

import com.alnorel.android.helpers.DownloadProgressListener;
import com.alnorel.android.model.entity.DownloadProgressResponseBody;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class DownloadProgressInterceptor implements Interceptor {
    /**
     * Set through setListener and may be null. It is read again on each intercept call.
     */
    private DownloadProgressListener mListener;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request());
        // Only the body is replaced; status and headers carry over through newBuilder. A response
        // that is already wrapped keeps the listener it was built with.
        return originalResponse.newBuilder()
                .body(new DownloadProgressResponseBody(originalResponse.body(), mListener))
                .build();
    }

    public void setListener(@Nullable DownloadProgressListener listener) {
        mListener = listener;
    }
}
