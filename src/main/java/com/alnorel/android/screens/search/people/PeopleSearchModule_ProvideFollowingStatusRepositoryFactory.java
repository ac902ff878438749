/*
 * Factory that supplies the follow status repository interface by passing the concrete repository
 * from its provider through PeopleSearchModule.provideFollowingStatusRepository. It keeps no
 * instance of its own, so any caching comes from wrapping it, as DaggerPeopleSearchComponent does
 * with DoubleCheck.
 */
package com.alnorel.android.screens.search.people;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.screens.follow.FollowStatusRepository;
import com.alnorel.android.screens.follow.IFollowStatusRepository;

import javax.inject.Provider;

public final class PeopleSearchModule_ProvideFollowingStatusRepositoryFactory implements Factory<IFollowStatusRepository> {

    private final PeopleSearchModule module;
    private final Provider<FollowStatusRepository> repositoryProvider;

    private PeopleSearchModule_ProvideFollowingStatusRepositoryFactory(PeopleSearchModule module, Provider<FollowStatusRepository> repositoryProvider) {
        assert module != null;
        this.module = module;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    public static Factory<IFollowStatusRepository> create(PeopleSearchModule module, Provider<FollowStatusRepository> repositoryProvider) {
        return new PeopleSearchModule_ProvideFollowingStatusRepositoryFactory(module, repositoryProvider);
    }

    @Override
    public final IFollowStatusRepository get() {
        // A null result throws a NullPointerException here instead of reaching the consumer.
        return Preconditions.checkNotNull(PeopleSearchModule.provideFollowingStatusRepository(repositoryProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
