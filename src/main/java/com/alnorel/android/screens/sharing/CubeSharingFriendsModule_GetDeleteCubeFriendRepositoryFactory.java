package com.alnorel.android.screens.sharing;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.repositories.DeleteCubeFriendRepository;

/**
 * Builds the delete-friend repository through the module and reads the API provider on every
 * get().
 */
public final class CubeSharingFriendsModule_GetDeleteCubeFriendRepositoryFactory implements ag3<DeleteCubeFriendRepository> {
    private final d48<PrivateApi> apiProvider;

    public CubeSharingFriendsModule_GetDeleteCubeFriendRepositoryFactory(d48<PrivateApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    public static CubeSharingFriendsModule_GetDeleteCubeFriendRepositoryFactory create(d48<PrivateApi> apiProvider) {
        return new CubeSharingFriendsModule_GetDeleteCubeFriendRepositoryFactory(apiProvider);
    }

    /**
     * Static path for callers that already hold the API. Both paths go through the module
     * singleton.
     */
    public static DeleteCubeFriendRepository provideDeleteCubeFriendRepository(PrivateApi privateApi) {
        return gx7.e(CubeSharingFriendsModule.INSTANCE.provideDeleteCubeFriendRepository(privateApi));
    }

    @Override
    public DeleteCubeFriendRepository get() {
        return provideDeleteCubeFriendRepository(this.apiProvider.get());
    }
}
