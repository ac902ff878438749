/*
 * Adapts ExploreModule's static repository method to a Factory: each get() pulls a PrivateApi from
 * its provider and returns a new ExploreFeedRepositoryImpl.
 */
package com.alnorel.android.screens.feed;

import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.ExploreFeedRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExploreModule_GetExploreRepositoryFactory
        implements Factory<ExploreFeedRepository> {
    private final ExploreModule module;
    private final Provider<PrivateApi> privateApiProvider;

    /**
     * The asserts reject null arguments only when Java assertions are enabled; otherwise a null
     * provider fails at the first get().
     */
    private ExploreModule_GetExploreRepositoryFactory(
            ExploreModule module, Provider<PrivateApi> privateApiProvider) {
        assert module != null;
        this.module = module;
        assert privateApiProvider != null;
        this.privateApiProvider = privateApiProvider;
    }

    /**
     * No caching here; the null check throws NullPointerException with its message only if the
     * module method returns null.
     */
    @Override
    public ExploreFeedRepository get() {
        return Preconditions.checkNotNull(
                ExploreModule.getExploreRepository(privateApiProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ExploreFeedRepository> create(
            ExploreModule module, Provider<PrivateApi> privateApiProvider) {
        return new ExploreModule_GetExploreRepositoryFactory(module, privateApiProvider);
    }
}
