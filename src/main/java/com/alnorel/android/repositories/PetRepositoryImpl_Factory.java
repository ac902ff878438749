package com.alnorel.android.repositories;

import android.content.Context;

import com.hl.symetec.InstanceProvider;
import com.hl.symetec.ProviderFactory;
import com.alnorel.android.core.network.PrivateApi;

/**
 * Builds a new PetRepositoryImpl on every get(), taking both dependencies from their providers at
 * that moment; nothing is kept here.
 */
public final class PetRepositoryImpl_Factory implements ProviderFactory {
    public final InstanceProvider<PrivateApi> privateApiProvider;
    public final InstanceProvider<Context> contextProvider;

    public PetRepositoryImpl_Factory(
            InstanceProvider<PrivateApi> privateApiProvider, InstanceProvider<Context> contextProvider) {
        this.privateApiProvider = privateApiProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        return new PetRepositoryImpl(privateApiProvider.get(), contextProvider.get());
    }
}
