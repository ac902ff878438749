/*
 * Dagger factory that yields a PrivateApi by pulling a Retrofit from retrofitProvider and
 * delegating to AlnorelApiModule.createPrivateApi. get() reaches the module through its static
 * method rather than through the stored instance.
 */
package com.alnorel.android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.model.network.PrivateApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies PrivateApi through AlnorelApiModule.createPrivateApi. A null Retrofit from the provider
 * fails there with IllegalArgumentException.
 */
public final class AlnorelApiModule_ProvidesPrivateApiFactory implements Factory<PrivateApi> {
    private final AlnorelApiModule module;
    private final Provider<Retrofit> retrofitProvider;

    /**
     * Set to true once in the static block, which turns every constructor null check into a no-op;
     * nulls are kept and surface on the first get().
     */
    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    private AlnorelApiModule_ProvidesPrivateApiFactory(final AlnorelApiModule module, final Provider<Retrofit> retrofitProvider) {
        super();
        if (!AlnorelApiModule_ProvidesPrivateApiFactory.$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        if (!AlnorelApiModule_ProvidesPrivateApiFactory.$assertionsOff && retrofitProvider == null) {
            throw new AssertionError();
        }
        this.retrofitProvider = retrofitProvider;
    }

    public static Factory<PrivateApi> create(final AlnorelApiModule module, final Provider<Retrofit> retrofitProvider) {
        return new AlnorelApiModule_ProvidesPrivateApiFactory(module, retrofitProvider);
    }

    @Override
    public final PrivateApi get() {
        // Which Retrofit, and so which client and base URL, backs the PrivateApi is decided wholly
        // by retrofitProvider; nothing is cached here, and each call creates a new proxy.
        return Preconditions.checkNotNull(AlnorelApiModule.createPrivateApi(this.retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
