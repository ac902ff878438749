/*
 * Dagger factory reached only through the static create(), as its constructor is private. get()
 * keeps no instance, and a null from the provider makes the repository constructor throw
 * IllegalArgumentException.
 */
package com.alnorel.android.repositories;

import dagger.internal.Factory;

import com.alnorel.android.model.network.PrivateApi;

import javax.inject.Provider;

/**
 * Every get() builds a new SearchCubeByNameRepository over the current PrivateApi.
 */
public final class SearchCubeByNameRepository_Factory implements Factory<SearchCubeByNameRepository> {
    private final Provider<PrivateApi> privateApiProvider;

    private SearchCubeByNameRepository_Factory(Provider<PrivateApi> privateApiProvider) {
        this.privateApiProvider = privateApiProvider;
    }

    @Override
    public SearchCubeByNameRepository get() {
        return new SearchCubeByNameRepository(privateApiProvider.get());
    }

    public static Factory<SearchCubeByNameRepository> create(Provider<PrivateApi> privateApiProvider) {
        return new SearchCubeByNameRepository_Factory(privateApiProvider);
    }
}
