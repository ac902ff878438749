/*
 * Builds the network stack: a shared Gson, two OkHttpClients and three Retrofit instances. The
 * non-secured client adds the JSON, app version and language headers itself. The secured client
 * uses SecuredHttpClientInterceptor and an authenticator instead. Both clients then log through
 * the HTTP and error logging interceptors. Two Retrofits take their base URL from
 * ServerAddressProvider, and the metrics one takes it from the core config.
 */
package com.alnorel.android.core.network

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.symetec.PlottLogger
import okhttp3.logging.HttpLoggingInterceptor
import com.alnorel.android.core.GsonConfigurator
import com.alnorel.android.core.PetCore
import com.alnorel.android.core.account.AccountManager
import com.alnorel.android.core.account.TokenRepository
import com.alnorel.android.core.config.ServerAddressProvider
import com.alnorel.android.core.network.headers.DefaultAlnorelHeaderProvider
import com.alnorel.android.core.network.headers.AlnorelHeadersProvider
import com.alnorel.android.core.network.helpers.addAlnorelHeader
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

private const val TAG = "NetModule"

object NetModule {
    /**
     * Return the messages each provider writes to the debug log.
     */
    private fun getProvideGsonName(): String = "provideGson"

    private fun getProvideOkHttpClientName(): String = "provideOkHttpClient"

    private fun getProvideSecuredOkHttpClientName(): String = "provideSecuredOkHttpClient"

    private fun getProvideMetricsRetrofitName(): String = "provideMetricsRetrofit"

    private fun getProvideRetrofitName(): String = "provideRetrofit"

    private fun getProvideSecuredRetrofitName(): String = "provideSecuredRetrofit"

    fun provideGson(
        gsonConfigurator: GsonConfigurator
    ): Gson {
        PlottLogger.debugLazy(TAG) { getProvideGsonName() }
        // The configurator edits the builder before create(), so every Retrofit given this Gson
        // parses the same way.
        return GsonBuilder().apply { gsonConfigurator.configure(this) }.create()
    }

    fun provideAlnorelHeadersProvider(
        context: Context,
        tokenRepository: TokenRepository
    ): AlnorelHeadersProvider {
        return DefaultAlnorelHeaderProvider(context, tokenRepository, PetCore.getCoreConfig2())
    }

    fun provideHttpLoggingInterceptor(): HttpLoggingInterceptor {
        val interceptor = HttpLoggingInterceptor()
        // The level is fixed at creation: BODY logs headers and bodies, NONE logs nothing. A later
        // change to isHttpLoggingEnabled does not reach this interceptor.
        interceptor.setLevel(
            if (PetCore.getCoreConfig2().isHttpLoggingEnabled) {
                HttpLoggingInterceptor.Level.BODY
            } else {
                HttpLoggingInterceptor.Level.NONE
            }
        )
        return interceptor
    }

    fun provideErrorLoggingInterceptor(): ErrorLoggingInterceptor {
        return ErrorLoggingInterceptor()
    }

    @RetrofitNonSecuredQualifier
    fun provideRetrofit(
        gson: Gson,
        serverAddressProvider: ServerAddressProvider,
        @HttpClientNonSecured
        okHttpClient: OkHttpClient
    ): Retrofit {
        PlottLogger.debugLazy(TAG) { getProvideRetrofitName() }
        // Retrofit tries call adapter factories in the order they were added, RxJava 1 before
        // RxJava 2, and suspend functions need neither. The base URL is read once here, so a later
        // value from the provider does not affect this instance.
        return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl(serverAddressProvider.value)
            .client(okHttpClient)
            .build()
    }

    @RetrofitSecuredQualifier
    fun provideSecuredRetrofit(
        gson: Gson,
        serverAddressProvider: ServerAddressProvider,
        @HttpClientSecured
        provideSecuredOkHttpClient: OkHttpClient
    ): Retrofit {
        PlottLogger.debugLazy(TAG) { getProvideSecuredRetrofitName() }
        // Same setup as provideRetrofit. Only the client differs, which adds the secured
        // interceptor and authenticator.
        return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl(serverAddressProvider.value)
            .client(provideSecuredOkHttpClient)
            .build()
    }

    @MetricsRetrofitSecured
    fun provideMetricsRetrofit(
        gson: Gson,
        @HttpClientSecured
        provideSecuredOkHttpClient: OkHttpClient
    ): Retrofit {
        PlottLogger.debugLazy(TAG) { getProvideMetricsRetrofitName() }
        // Uses the core config's baseUrl, not ServerAddressProvider, so a changed server address
        // does not affect metrics.
        return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl(PetCore.getCoreConfig2().baseUrl)
            .client(provideSecuredOkHttpClient)
            .build()
    }

    @HttpClientNonSecured
    fun provideNonSecuredOkHttpClient(
        headerProvider: AlnorelHeadersProvider,
        httpLoggingInterceptor: HttpLoggingInterceptor,
        errorLoggingInterceptor: ErrorLoggingInterceptor
    ): OkHttpClient {
        PlottLogger.debugLazy(TAG) { getProvideOkHttpClientName() }
        // Interceptors run in the order they were added. Headers go on first, so the logging
        // interceptor shows them. Error logging is added last, so it sees each response first.
        val builder = OkHttpClient.Builder()
        builder.addInterceptor { chain -> addAlnorelHeaders(headerProvider, chain) }
        builder.addInterceptor(httpLoggingInterceptor)
        builder.addInterceptor(errorLoggingInterceptor)
        return builder.build()
    }

    private fun addAlnorelHeaders(provider: AlnorelHeadersProvider, chain: Interceptor.Chain): Response {
        val original = chain.request()
        // Requests are immutable, so the headers go on a copy built from the original, and the
        // copy is sent instead.
        val requestBuilder = original.newBuilder()
        requestBuilder.addAlnorelHeader(provider, AlnorelHeadersProvider.HeaderType.JSON_CONTENT_TYPE)
        requestBuilder.addAlnorelHeader(provider, AlnorelHeadersProvider.HeaderType.APP_VERSION)
        requestBuilder.addAlnorelHeader(provider, AlnorelHeadersProvider.HeaderType.ACCEPT_LANGUAGE)
        return chain.proceed(requestBuilder.build())
    }

    fun provideSecuredHttpClientInterceptor(
        headerProvider: AlnorelHeadersProvider,
        tokenRepository: TokenRepository
    ): SecuredHttpClientInterceptor {
        // The secured client has no addAlnorelHeaders step. The header provider reaches it only
        // through this interceptor and the authenticator.
        return SecuredHttpClientInterceptor(headerProvider, tokenRepository)
    }

    fun provideSecuredHttpClientAuthenticator(
        tokenRepository: TokenRepository,
        accountManager: AccountManager,
        authenticationApi: AuthenticationApi,
        headersProvider: AlnorelHeadersProvider
    ): SecuredHttpClientAuthenticator {
        // authenticationApi comes from the non-secured Retrofit in AlnorelApiModule, so a refresh
        // call does not pass back through this authenticator.
        return SecuredHttpClientAuthenticator(
            tokenRepository,
            accountManager,
            authenticationApi,
            headersProvider
        )
    }

    @HttpClientSecured
    fun provideSecuredOkHttpClient(
        httpLoggingInterceptor: HttpLoggingInterceptor,
        securedHttpClientInterceptor: SecuredHttpClientInterceptor,
        securedHttpClientAuthenticator: SecuredHttpClientAuthenticator,
        errorLoggingInterceptor: ErrorLoggingInterceptor
    ): OkHttpClient {
        PlottLogger.debugLazy(TAG) { getProvideSecuredOkHttpClientName() }
        // These application interceptors wrap OkHttp's retry and authentication step, so they see
        // only the final response. A 401 that the authenticator resolves is not logged.
        val builder = OkHttpClient.Builder()
        builder.addInterceptor(securedHttpClientInterceptor)
        builder.addInterceptor(httpLoggingInterceptor)
        builder.addInterceptor(errorLoggingInterceptor)
        // OkHttp calls the authenticator on a 401. If it returns a request, that request is
        // retried; if it returns null, the call ends with the 401.
        builder.authenticator(securedHttpClientAuthenticator)
        return builder.build()
    }
}
