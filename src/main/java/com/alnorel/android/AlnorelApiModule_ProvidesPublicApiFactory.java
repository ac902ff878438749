/*
 * Dagger factory that yields a PublicApi. Each get() resolves a Retrofit through retrofitProvider
 * and hands it to AlnorelApiModule.createPublicApi, reaching the module statically rather than
 * through the stored instance.
 */
package com.alnorel.android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.model.network.PublicApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies PublicApi through AlnorelApiModule.createPublicApi. A null Retrofit from the provider
 * fails there with IllegalArgumentException.
 */
public final class AlnorelApiModule_ProvidesPublicApiFactory implements Factory<PublicApi> {
    private final AlnorelApiModule module;
    private final Provider<Retrofit> retrofitProvider;

    /**
     * Always true after class initialization, so neither constructor check fires; a null provider
     * passed to create() is accepted here and fails in get().
     */
    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    private AlnorelApiModule_ProvidesPublicApiFactory(final AlnorelApiModule module, final Provider<Retrofit> retrofitProvider) {
        super();
        if (!AlnorelApiModule_ProvidesPublicApiFactory.$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        if (!AlnorelApiModule_ProvidesPublicApiFactory.$assertionsOff && retrofitProvider == null) {
            throw new AssertionError();
        }
        this.retrofitProvider = retrofitProvider;
    }

    public static Factory<PublicApi> create(final AlnorelApiModule module, final Provider<Retrofit> retrofitProvider) {
        return new AlnorelApiModule_ProvidesPublicApiFactory(module, retrofitProvider);
    }

    @Override
    public final PublicApi get() {
        // If the provider returns null, the module method throws IllegalArgumentException before
        // checkNotNull runs; otherwise each call yields a fresh proxy built on whatever Retrofit
        // the provider gave.
        return Preconditions.checkNotNull(AlnorelApiModule.createPublicApi(this.retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
