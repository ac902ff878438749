/*
 * Turns one Retrofit instance into proxies for the three network interfaces, PrivateApi, PublicApi
 * and RawApi, each through Retrofit.create. Every method checks its argument first, so a null
 * Retrofit fails with IllegalArgumentException instead of a NullPointerException inside create.
 */
package com.alnorel.android;

import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.model.network.PublicApi;
import com.alnorel.android.model.network.RawApi;

import retrofit2.Retrofit;

class AlnorelApiModule {

    static PrivateApi createPrivateApi(final Retrofit retrofit) {
        if (retrofit == null) throw new IllegalArgumentException("Retrofit can't be null");
        return retrofit.create(PrivateApi.class);
    }

    static PublicApi createPublicApi(final Retrofit retrofit) {
        if (retrofit == null) throw new IllegalArgumentException("Retrofit can't be null");
        return retrofit.create(PublicApi.class);
    }

    static RawApi createRawApi(final Retrofit retrofit) {
        if (retrofit == null) throw new IllegalArgumentException("Retrofit can't be null");
        return retrofit.create(RawApi.class);
    }
}
