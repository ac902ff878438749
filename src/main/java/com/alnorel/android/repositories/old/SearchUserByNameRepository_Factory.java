/*
 * Dagger factory reached only through the static create(), as its constructor is private. get()
 * keeps no instance, and a provider returning null makes the repository constructor throw
 * IllegalArgumentException.
 */
package com.alnorel.android.repositories.old;

import dagger.internal.Factory;

import com.alnorel.android.model.network.PrivateApi;

import javax.inject.Provider;

/**
 * Every get() builds a new SearchUserByNameRepository over the current PrivateApi.
 */
public final class SearchUserByNameRepository_Factory implements Factory<SearchUserByNameRepository> {
    private final Provider<PrivateApi> privateApiProvider;

    private SearchUserByNameRepository_Factory(Provider<PrivateApi> privateApiProvider) {
        this.privateApiProvider = privateApiProvider;
    }

    @Override
    public SearchUserByNameRepository get() {
        return new SearchUserByNameRepository(privateApiProvider.get());
    }

    public static Factory<SearchUserByNameRepository> create(Provider<PrivateApi> privateApiProvider) {
        return new SearchUserByNameRepository_Factory(privateApiProvider);
    }
}
