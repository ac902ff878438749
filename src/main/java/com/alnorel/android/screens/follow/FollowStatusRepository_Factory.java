/*
 * Creates a new FollowStatusRepository on every get(), fetching PrivateApi from its provider each
 * time. The static block sets $assertionsOff to true, so the constructor accepts and stores even a
 * null provider.
 */
package com.alnorel.android.screens.follow;

import dagger.internal.Factory;

import com.alnorel.android.model.network.PrivateApi;

import javax.inject.Provider;

public final class FollowStatusRepository_Factory implements Factory<FollowStatusRepository> {
    private static final boolean $assertionsOff;
    private final Provider<PrivateApi> privateApiProvider;

    private FollowStatusRepository_Factory(Provider<PrivateApi> provider) {
        if ($assertionsOff || provider != null) {
            this.privateApiProvider = provider;
            return;
        }
        throw new AssertionError();
    }

    public static Factory<FollowStatusRepository> create(Provider<PrivateApi> provider) {
        return new FollowStatusRepository_Factory(provider);
    }

    @Override
    public final FollowStatusRepository get() {
        // A null API from the provider makes the repository constructor throw
        // IllegalArgumentException.
        return new FollowStatusRepository(this.privateApiProvider.get());
    }

    static {
        $assertionsOff = true;
    }
}
