/*
 * Presents the FollowStatusRepository from its provider as an IFollowStatusRepository. Each get
 * fetches from the provider and passes the result through the module's static method unchanged.
 */
package com.alnorel.android.screens.users.find;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.screens.follow.FollowStatusRepository;
import com.alnorel.android.screens.follow.IFollowStatusRepository;

import javax.inject.Provider;

public final class FindFriendsInContactsModule_GetFollowStatusRepositoryFactory implements Factory<IFollowStatusRepository> {
    private final FindFriendsInContactsModule module;
    private final Provider<FollowStatusRepository> followStatusRepositoryProvider;

    private FindFriendsInContactsModule_GetFollowStatusRepositoryFactory(
        FindFriendsInContactsModule module, Provider<FollowStatusRepository> followStatusRepositoryProvider)  {
        // The module reference is stored alongside the provider, but get reaches the module method
        // through the class rather than this instance.
        assert module != null;
        this.module = module;
        assert followStatusRepositoryProvider != null;
        this.followStatusRepositoryProvider = followStatusRepositoryProvider;
    }

    @Override
    public IFollowStatusRepository get() {
        // Since the module hands back its input, a null here can only come from
        // followStatusRepositoryProvider and surfaces as NullPointerException.
        return Preconditions.checkNotNull(
        FindFriendsInContactsModule.provideFollowStatusRepository(followStatusRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IFollowStatusRepository> create(FindFriendsInContactsModule module,
        Provider<FollowStatusRepository> followStatusRepositoryProvider)  {
        return new FindFriendsInContactsModule_GetFollowStatusRepositoryFactory(module, followStatusRepositoryProvider);
    }
}
