/*
 * Adapts ExploreModule's use case method to a Factory, pulling the feed mapper and the explore
 * repository from two providers on every get().
 */
package com.alnorel.android.screens.feed;

import com.alnorel.android.model.FeedModel;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.entity.feed.Feed;
import com.alnorel.android.repositories.ExploreFeedRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExploreModule_GetExploreUseCaseFactory
        implements Factory<ExploreUseCase> {
    private final ExploreModule module;
    private final Provider<Mapper<Feed, FeedModel>> mapperProvider;
    private final Provider<ExploreFeedRepository> repositoryProvider;

    /**
     * The asserts reject null arguments only when Java assertions are enabled; otherwise a null
     * provider fails at the first get().
     */
    private ExploreModule_GetExploreUseCaseFactory(ExploreModule module,
                                                   Provider<Mapper<Feed, FeedModel>>
                                                           mapperProvider,
                                                   Provider<ExploreFeedRepository>
                                                           repositoryProvider) {
        assert module != null;
        this.module = module;
        assert mapperProvider != null;
        this.mapperProvider = mapperProvider;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * Arguments are evaluated left to right, so the mapper is fetched before the repository. A
     * null mapper makes getExploreUseCase throw IllegalArgumentException, which reaches the
     * caller, and each successful call returns a new use case.
     */
    @Override
    public ExploreUseCase get() {
        return Preconditions.checkNotNull(
                ExploreModule.getExploreUseCase(mapperProvider.get(), repositoryProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Passes its arguments straight to the constructor.
     */
    public static Factory<ExploreUseCase> create(
            ExploreModule module,
            Provider<Mapper<Feed, FeedModel>> mapperProvider,
            Provider<ExploreFeedRepository> repositoryProvider) {
        return new ExploreModule_GetExploreUseCaseFactory(module, mapperProvider, repositoryProvider);
    }
}
