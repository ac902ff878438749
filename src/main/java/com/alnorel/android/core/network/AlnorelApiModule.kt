/*
 * Creates the six Retrofit service interfaces, each from the Retrofit instance its qualifier
 * names. The authentication and public APIs use the non-secured one. The superapp and both private
 * APIs use the secured one. Metrics use the metrics Retrofit, which has its own base URL.
 */
package com.alnorel.android.core.network

import retrofit2.Retrofit

object AlnorelApiModule {

    fun provideAuthenticationApi(@RetrofitNonSecuredQualifier retrofit: Retrofit): AuthenticationApi {
        return retrofit.create(AuthenticationApi::class.java)
    }

    fun provideMetricsApi(@MetricsRetrofitSecured retrofit: Retrofit): MetricsApi {
        return retrofit.create(MetricsApi::class.java)
    }

    fun provideSuperappApi(@RetrofitSecuredQualifier retrofit: Retrofit): SuperappApi {
        return retrofit.create(SuperappApi::class.java)
    }

    fun provideNewPrivateApi(@RetrofitSecuredQualifier retrofit: Retrofit): NewPrivateApi {
        return retrofit.create(NewPrivateApi::class.java)
    }

    fun providePrivateApi(@RetrofitSecuredQualifier retrofit: Retrofit): PrivateApi {
        return retrofit.create(PrivateApi::class.java)
    }

    fun providePublicApi(@RetrofitNonSecuredQualifier retrofit: Retrofit): PublicApi {
        return retrofit.create(PublicApi::class.java)
    }
}
