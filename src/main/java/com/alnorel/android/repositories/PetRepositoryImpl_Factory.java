/*
 * Dagger factory that builds a PetRepositoryImpl from a PrivateApi provider and a Context
 * provider, reading both only when get is called.
 */
package com.alnorel.android.repositories;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.alnorel.android.core.network.PrivateApi;

public final class PetRepositoryImpl_Factory implements Factory<PetRepositoryImpl> {
    public final Provider<PrivateApi> privateApiProvider;
    public final Provider<Context> contextProvider;

    public PetRepositoryImpl_Factory(
            Provider<PrivateApi> privateApiProvider, Provider<Context> contextProvider) {
        this.privateApiProvider = privateApiProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public PetRepositoryImpl get() {
        // Nothing is cached here: each call asks both providers again and returns a distinct
        // repository.
        return new PetRepositoryImpl(privateApiProvider.get(), contextProvider.get());
    }
}
