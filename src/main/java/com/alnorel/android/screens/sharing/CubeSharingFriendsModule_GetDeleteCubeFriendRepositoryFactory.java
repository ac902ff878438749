/*
 * Dagger factory that yields a delete-friend repository. Each get() takes a PrivateApi from its
 * provider and passes it to the static provide method, and nothing is kept between calls.
 */
package com.alnorel.android.screens.sharing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.repositories.DeleteCubeFriendRepository;

public final class CubeSharingFriendsModule_GetDeleteCubeFriendRepositoryFactory implements Factory<DeleteCubeFriendRepository> {
    private final Provider<PrivateApi> apiProvider;

    public CubeSharingFriendsModule_GetDeleteCubeFriendRepositoryFactory(Provider<PrivateApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    public static CubeSharingFriendsModule_GetDeleteCubeFriendRepositoryFactory create(Provider<PrivateApi> apiProvider) {
        return new CubeSharingFriendsModule_GetDeleteCubeFriendRepositoryFactory(apiProvider);
    }

    /**
     * Delegates to the friends module singleton; a null repository from it raises an exception
     * instead of being returned.
     */
    public static DeleteCubeFriendRepository provideDeleteCubeFriendRepository(PrivateApi privateApi) {
        return Preconditions.checkNotNullFromProvides(CubeSharingFriendsModule.INSTANCE.provideDeleteCubeFriendRepository(privateApi));
    }

    @Override
    public DeleteCubeFriendRepository get() {
        return provideDeleteCubeFriendRepository(this.apiProvider.get());
    }
}
