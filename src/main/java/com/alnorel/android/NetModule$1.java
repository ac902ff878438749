package com.alnorel.android;

import com.alnorel.android.model.util.SignatureUtils;

import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.IOException;

class NetModule$1 implements Interceptor {
    final NetModule netModule;

    NetModule$1(NetModule netModule) {
        this.netModule = netModule;
    }

    // Adds the JSON content type and the request signature to every call.
    @Override
    public final Response intercept(Chain chain) throws IOException {
        // signRequest receives chain.request() as it arrived, without the Content-Type set just
        // above.
        return chain.proceed(chain.request().newBuilder()
                .header("Content-Type", "application/json")
                .header("signature", SignatureUtils.signRequest(chain.request()))
                .build());
    }
}
