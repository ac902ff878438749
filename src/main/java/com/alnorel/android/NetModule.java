/*
 * Collects the static builders that the generated factories call to assemble the networking stack:
 * a Gson with custom serializers and underscore field naming, a logging interceptor, two Retrofit
 * instances and a header provider. Both Retrofit builders share the same converter, RxJava call
 * adapter and base URL and differ only in the OkHttpClient passed in, which the component takes
 * from the plain or the secured client factory. addHeader is the helper the secured interceptor
 * uses to copy one provider header onto a request.
 */
package com.alnorel.android;

import android.content.Context;
import android.util.Pair;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.alnorel.android.account.AccountManager;
import com.alnorel.android.core.config.ConfigModule;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.WifiNetworkModel;
import com.alnorel.android.model.WifiNetworkModelSerializer;
import okhttp3.logging.HttpLoggingInterceptor;
import com.alnorel.android.screens.setup.fix4k.configuration.FixErrorFullInfo;
import com.alnorel.android.screens.setup.fix4k.configuration.FixErrorModelSerializer;
import com.alnorel.android.screens.setup.search.BTDeviceWrapper;
import com.alnorel.android.screens.setup.search.BTDeviceWrapperlSerializer;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupErrorFullInfo;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupErrorSerializer;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupInfo;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupInfoSerializer;
import com.alnorel.logger.Logger;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

class NetModule {

    static HttpLoggingInterceptor createOkHttpLoggingInterceptor() {
        final HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // Level NONE makes the interceptor log nothing, so adding it to a client leaves traffic
        // unlogged.
        final HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.NONE;
        if (level == null) {
            throw new NullPointerException("level == null. Use Level.NONE instead.");
        }
        httpLoggingInterceptor.setLevel(level);
        return httpLoggingInterceptor;
    }

    static Gson provideGson() {
        Logger.debug(LogScopes.DEFAULT, "NetModule", "provideGson");

        // Each call builds a fresh Gson; the type adapters must be registered before create(),
        // since the built instance is immutable.
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(SetupInfo.class, new SetupInfoSerializer());
        gsonBuilder.registerTypeAdapter(SetupErrorFullInfo.class, new SetupErrorSerializer());
        gsonBuilder.registerTypeAdapter(WifiNetworkModel.class, new WifiNetworkModelSerializer());
        gsonBuilder.registerTypeAdapter(BTDeviceWrapper.class, new BTDeviceWrapperlSerializer());
        gsonBuilder.registerTypeAdapter(FixErrorFullInfo.class, new FixErrorModelSerializer());
        // With this policy a Java field such as errorCode maps to the JSON key error_code, for
        // fields without an explicit name annotation.
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        return gsonBuilder.create();
    }

    /**
     * Retrofit rejects a base URL that does not end in "/". Relative endpoint paths resolve under
     * api/v1/ of the server address setting (ServerAddressManager).
     */
    static Retrofit provideRetrofit(Gson gson, OkHttpClient okHttpClient) {
        Logger.debug(LogScopes.DEFAULT, "NetModule", "provideRetrofit");

        // The base URL is read from the server address setting on each call, so a Retrofit built
        // after that setting changes targets the new server while earlier instances keep the old
        // one. Example: a stored address "host/" yields "host/api/v1/".
        return new Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .baseUrl(ConfigModule.INSTANCE.provideServerAddressManager(AlnorelApplication.getInstance()).getValue() + "api/v1/")
            .client(okHttpClient)
            .build();
    }

    static Retrofit provideSecuredRetrofit(Gson gson, OkHttpClient okHttpClient) {
        Logger.debug(LogScopes.DEFAULT, "NetModule", "provideSecuredRetrofit");

        return new Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .baseUrl(ConfigModule.INSTANCE.provideServerAddressManager(AlnorelApplication.getInstance()).getValue() + "api/v1/")
            .client(okHttpClient)
            .build();
    }

    static AlnorelHeadersProvider createAlnorelHeadersProvider(Context context, AccountManager accountManager) {
        return new DefaultAlnorelHeaderProvider(context, accountManager);
    }

    static void addHeader(AlnorelHeadersProvider.HeaderType headerType, Request.Builder builder,
            AlnorelHeadersProvider headersProvider) {
        // The builder's header() replaces any value already set under the same name instead of
        // adding a second one.
        final Pair<String, String> header = headersProvider.getHeader(headerType);
        builder.header(header.first, header.second);
    }
}
