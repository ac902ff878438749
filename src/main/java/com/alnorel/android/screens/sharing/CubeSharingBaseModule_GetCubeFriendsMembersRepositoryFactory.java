/*
 * Supplies a CubeFriendsMembersRepository for Dagger by passing the PrivateApi from its provider
 * to CubeSharingBaseModule.INSTANCE. Every get() resolves the provider again and builds through
 * the module, and nothing is cached here.
 */
package com.alnorel.android.screens.sharing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.repositories.CubeFriendsMembersRepository;

public final class CubeSharingBaseModule_GetCubeFriendsMembersRepositoryFactory implements Factory<CubeFriendsMembersRepository> {
    private final Provider<PrivateApi> privateApiProvider;

    public CubeSharingBaseModule_GetCubeFriendsMembersRepositoryFactory(Provider<PrivateApi> privateApiProvider) {
        this.privateApiProvider = privateApiProvider;
    }

    @Override
    public CubeFriendsMembersRepository get() {
        return getCubeFriendsMembersRepository(privateApiProvider.get());
    }

    public static CubeSharingBaseModule_GetCubeFriendsMembersRepositoryFactory create(Provider<PrivateApi> privateApiProvider) {
        return new CubeSharingBaseModule_GetCubeFriendsMembersRepositoryFactory(privateApiProvider);
    }

    public static CubeFriendsMembersRepository getCubeFriendsMembersRepository(PrivateApi privateApi) {
        // checkNotNull makes a null module result fail with NullPointerException instead of being
        // handed to dependents.
        return Preconditions.checkNotNull(CubeSharingBaseModule.INSTANCE.provideCubeFriendsMembersRepository(privateApi));
    }
}
