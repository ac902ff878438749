/*
 * Dagger factory for the secured Retrofit. get() takes a Gson and an OkHttpClient from its
 * providers and passes them to NetModule.provideSecuredRetrofit. The client provider has the same
 * type as in the plain factory, so which OkHttpClient ends up here is set by how create() is
 * wired.
 */
package com.alnorel.android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideSecuredRetrofitFactory implements Factory<Retrofit> {
    private final NetModule module;
    private final Provider<Gson> gsonProvider;
    private final Provider<OkHttpClient> clientProvider;

    /**
     * Set to true in the static block, which disables the constructor's three null checks.
     */
    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    private NetModule_ProvideSecuredRetrofitFactory(final NetModule module, final Provider<Gson> gsonProvider, final Provider<OkHttpClient> clientProvider) {
        super();
        if (!NetModule_ProvideSecuredRetrofitFactory.$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        if (!NetModule_ProvideSecuredRetrofitFactory.$assertionsOff && gsonProvider == null) {
            throw new AssertionError();
        }
        this.gsonProvider = gsonProvider;
        if (!NetModule_ProvideSecuredRetrofitFactory.$assertionsOff && clientProvider == null) {
            throw new AssertionError();
        }
        this.clientProvider = clientProvider;
    }

    public static Factory<Retrofit> create(final NetModule module, final Provider<Gson> gsonProvider, final Provider<OkHttpClient> clientProvider) {
        return new NetModule_ProvideSecuredRetrofitFactory(module, gsonProvider, clientProvider);
    }

    @Override
    public final Retrofit get() {
        // Both providers are consulted on each call, gson first because arguments evaluate left to
        // right; a null from either is passed on to provideSecuredRetrofit unchecked.
        return Preconditions.checkNotNull(NetModule.provideSecuredRetrofit(this.gsonProvider.get(), this.clientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
