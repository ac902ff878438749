/*
 * Implements an OkHttp interceptor that copies each outgoing request, sets its headers and passes
 * it on. Token and locale values are fetched from the injected provider for every request rather
 * than stored, and the response is returned unchanged whether or not it succeeded.
 */
package com.alnorel.android;

import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.util.SignatureUtils;
import com.alnorel.logger.Logger;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

/**
 * Unlike NetModuleHeadersInterceptor, this one also adds the token and locale headers. It logs the response
 * whenever a() returns false.
 */
final class NetModuleSecuredHeadersInterceptor implements Interceptor {
    private final NetModule netModule;
    private final AlnorelHeadersProvider headersProvider;

    NetModuleSecuredHeadersInterceptor(NetModule netModule, AlnorelHeadersProvider alnorelHeadersProvider) {
        this.netModule = netModule;
        this.headersProvider = alnorelHeadersProvider;
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        AlnorelHeadersProvider headersProvider = this.headersProvider;
        Request.Builder newBuilder = chain.request().newBuilder();
        newBuilder.header("Content-Type", "application/json");
        // signRequest receives the incoming request, which does not yet carry the headers set in
        // this method.
        newBuilder.header("signature", SignatureUtils.signRequest(chain.request()));
        NetModule.addHeader(AlnorelHeadersProvider.HeaderType.TOKEN, newBuilder, headersProvider);
        NetModule.addHeader(AlnorelHeadersProvider.HeaderType.LOCALE, newBuilder, headersProvider);
        Response proceed = chain.proceed(newBuilder.build());
        // isSuccessful() is false for any status outside 200 to 299, for example 401 or 500, which
        // then logs the response's toString() without reading its body.
        if (!proceed.isSuccessful()) {
            Logger.error(LogScopes.DEFAULT, "NetModule", proceed.toString());
        }
        return proceed;
    }
}
