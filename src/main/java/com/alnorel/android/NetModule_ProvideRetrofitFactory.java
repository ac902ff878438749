/*
 * Dagger factory for the plain Retrofit. get() resolves a Gson and an OkHttpClient and passes both
 * to NetModule.provideRetrofit, while NetModule_ProvideSecuredRetrofitFactory passes the same two
 * kinds of input to provideSecuredRetrofit.
 */
package com.alnorel.android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideRetrofitFactory implements Factory<Retrofit> {
    private final NetModule module;
    private final Provider<Gson> gsonProvider;
    private final Provider<OkHttpClient> clientProvider;

    /**
     * Constant true, so none of the three null checks in the constructor can throw.
     */
    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    private NetModule_ProvideRetrofitFactory(final NetModule module, final Provider<Gson> gsonProvider, final Provider<OkHttpClient> clientProvider) {
        super();
        if (!NetModule_ProvideRetrofitFactory.$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        if (!NetModule_ProvideRetrofitFactory.$assertionsOff && gsonProvider == null) {
            throw new AssertionError();
        }
        this.gsonProvider = gsonProvider;
        if (!NetModule_ProvideRetrofitFactory.$assertionsOff && clientProvider == null) {
            throw new AssertionError();
        }
        this.clientProvider = clientProvider;
    }

    public static Factory<Retrofit> create(final NetModule module, final Provider<Gson> gsonProvider, final Provider<OkHttpClient> clientProvider) {
        return new NetModule_ProvideRetrofitFactory(module, gsonProvider, clientProvider);
    }

    @Override
    public final Retrofit get() {
        // Arguments are evaluated left to right, so gsonProvider is asked before clientProvider,
        // and if the first throws, the client is never requested. Both providers are asked anew on
        // each call.
        return Preconditions.checkNotNull(NetModule.provideRetrofit(this.gsonProvider.get(), this.clientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
