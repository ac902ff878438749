/*
 * Calls FollowersModule.provideFollowRepository on every get() with a PrivateApi from its
 * provider, so each call yields a new FollowersRepository. A null return becomes a
 * NullPointerException carrying the given message. The constructor's null checks never fire,
 * because the static block sets $assertionsOff to true.
 */
package com.alnorel.android.screens.follow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.model.network.PrivateApi;

import javax.inject.Provider;

public final class FollowersModule_ProvideFollowRepositoryFactory implements Factory<IFollowRepository> {
    private static final boolean $assertionsOff;
    private final FollowersModule module;
    private final Provider<PrivateApi> privateApiProvider;

    private FollowersModule_ProvideFollowRepositoryFactory(FollowersModule followersModule, Provider<PrivateApi> provider) {
        if ($assertionsOff || followersModule != null) {
            this.module = followersModule;
            if ($assertionsOff || provider != null) {
                this.privateApiProvider = provider;
                return;
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    public static Factory<IFollowRepository> create(FollowersModule followersModule, Provider<PrivateApi> provider) {
        return new FollowersModule_ProvideFollowRepositoryFactory(followersModule, provider);
    }

    @Override
    public final IFollowRepository get() {
        // The API is fetched from its provider on each call, before the module method runs.
        return Preconditions.checkNotNull(this.module.provideFollowRepository(this.privateApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    static {
        $assertionsOff = true;
    }
}
