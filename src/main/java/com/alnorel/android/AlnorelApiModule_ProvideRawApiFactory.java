/*
 * Dagger factory that yields a RawApi. get() takes a Retrofit from retrofitProvider and passes it
 * to the static module method, so the stored module instance plays no part in the result.
 */
package com.alnorel.android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.model.network.RawApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies RawApi through AlnorelApiModule.createRawApi. A null Retrofit from the provider fails
 * there with IllegalArgumentException.
 */
public final class AlnorelApiModule_ProvideRawApiFactory implements Factory<RawApi> {
    private final AlnorelApiModule module;
    private final Provider<Retrofit> retrofitProvider;

    /**
     * Fixed at true by the static block, so the constructor's null checks never throw; a null
     * provider is stored as given and only fails later, in get(), with a NullPointerException.
     */
    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    private AlnorelApiModule_ProvideRawApiFactory(final AlnorelApiModule module, final Provider<Retrofit> retrofitProvider) {
        super();
        if (!AlnorelApiModule_ProvideRawApiFactory.$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        if (!AlnorelApiModule_ProvideRawApiFactory.$assertionsOff && retrofitProvider == null) {
            throw new AssertionError();
        }
        this.retrofitProvider = retrofitProvider;
    }

    public static Factory<RawApi> create(final AlnorelApiModule module, final Provider<Retrofit> retrofitProvider) {
        return new AlnorelApiModule_ProvideRawApiFactory(module, retrofitProvider);
    }

    @Override
    public final RawApi get() {
        // The provider is queried on every call, and Retrofit.create builds a new proxy each time,
        // so two get() calls return two distinct RawApi instances.
        return Preconditions.checkNotNull(AlnorelApiModule.createRawApi(this.retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
