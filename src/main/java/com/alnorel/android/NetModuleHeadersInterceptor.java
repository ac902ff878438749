/*
 * Implements the OkHttp interceptor of the plain client, rebuilding each request with fixed
 * headers before proceeding.
 */
package com.alnorel.android;

import com.alnorel.android.model.util.SignatureUtils;

import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.IOException;

class NetModuleHeadersInterceptor implements Interceptor {
    final NetModule netModule;

    NetModuleHeadersInterceptor(NetModule netModule) {
        this.netModule = netModule;
    }

    // Adds the JSON content type and the request signature to every call.
    @Override
    public final Response intercept(Chain chain) throws IOException {
        // signRequest gets the incoming request, not the rebuilt one, so it sees none of the
        // headers set here; header() replaces any same-named value already present.
        return chain.proceed(chain.request().newBuilder()
                .header("Content-Type", "application/json")
                .header("signature", SignatureUtils.signRequest(chain.request()))
                .build());
    }
}
