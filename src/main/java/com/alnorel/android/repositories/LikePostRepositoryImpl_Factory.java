/*
 * Builds a new LikePostRepositoryImpl from the provider's current PrivateApi on each get call.
 */
package com.alnorel.android.repositories;

import dagger.internal.Factory;

import com.alnorel.android.model.network.PrivateApi;

import javax.inject.Provider;

public final class LikePostRepositoryImpl_Factory implements Factory<LikePostRepositoryImpl> {
    private Provider<PrivateApi> apiProvider;

    public LikePostRepositoryImpl_Factory(Provider<PrivateApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public final LikePostRepositoryImpl get() {
        // A null PrivateApi from the provider makes the constructor throw IllegalArgumentException
        // here.
        return new LikePostRepositoryImpl(apiProvider.get());
    }
}
