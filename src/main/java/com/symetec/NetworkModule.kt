/*
 * Builds the network stack: Gson, interceptors, OkHttp clients and Retrofit. createRetrofit fixes
 * the base URL, the Gson converter and the exception-mapping call adapter. withPlainHttpClient and
 * withAuthHttpClient derive copies that keep these settings and only swap the client. The
 * interceptors, token source and authenticator must exist before the clients that take them are
 * built.
 */
package com.symetec

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import com.google.gson.Gson
import com.google.gson.GsonBuilder

internal object NetworkModule {

    fun createGson(): Gson {
        // Lenient mode lets Gson accept malformed JSON, such as unquoted names, instead of
        // failing.
        return GsonBuilder()
            .setLenient()
            .create()
    }

    fun createLoggingInterceptor(): HttpLoggingInterceptor {
        // Level NONE means the interceptor is in both clients but logs nothing until the level is
        // raised.
        return HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE }
    }

    fun createHttpClient(
        loggingInterceptor: HttpLoggingInterceptor,
        statusCodeInterceptor: StatusCodeInterceptor,
    ): OkHttpClient {
        // Application interceptors run in the order added, so logging sees each call before the
        // status-code interceptor does.
        return OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor)
            .addInterceptor(statusCodeInterceptor)
            .build()
    }

    fun withPlainHttpClient(
        retrofit: Retrofit,
        okHttpClient: OkHttpClient
    ): Retrofit {
        // newBuilder copies the base URL, converter and call adapter, and the retrofit passed in
        // stays unchanged.
        return retrofit.newBuilder()
            .client(okHttpClient)
            .build()
    }

    fun createResponseExceptionMapper(gson: Gson): ResponseExceptionMapper =
        ResponseExceptionMapperImpl(gson)

    fun createRetrofit(
        gson: Gson,
        responseExceptionMapper: ResponseExceptionMapper,
    ): Retrofit {
        return Retrofit.Builder()
            .baseUrl("https://api.example:443")
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(ResponseExceptionCallAdapterFactory(responseExceptionMapper))
            .build()
    }

    fun createAuthenticatedHttpClient(
        tokenDataSource: TokenDataSource,
        trackerAuthenticator: TrackerAuthenticator,
        loggingInterceptor: HttpLoggingInterceptor,
        statusCodeInterceptor: StatusCodeInterceptor,
    ): OkHttpClient {
        return OkHttpClient.Builder()
            .readTimeout(15, TimeUnit.SECONDS)
            .addInterceptor(AuthInterceptor(tokenDataSource))
            .addInterceptor(loggingInterceptor)
            .addNetworkInterceptor(statusCodeInterceptor)
            .authenticator(trackerAuthenticator)
            .build()
    }

    fun withAuthHttpClient(retrofit: Retrofit, okHttpClient: OkHttpClient): Retrofit {
        return retrofit.newBuilder()
            .client(okHttpClient)
            .build()
    }

    fun createStatusCodeInterceptor(): StatusCodeInterceptor = StatusCodeInterceptor()

    fun createTrackerAuthenticator(
        userDataProvider: UserApi,
        tokenDataSource: TokenDataSource,
        authRepository: AuthRepository,
    ): TrackerAuthenticator {
        return TrackerAuthenticator(userDataProvider, tokenDataSource, authRepository)
    }
}
