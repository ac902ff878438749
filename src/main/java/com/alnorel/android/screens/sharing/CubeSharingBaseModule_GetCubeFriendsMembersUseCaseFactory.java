/*
 * Supplies a CubeFriendsMembersUseCase for Dagger by resolving the friends members repository and
 * the SharingMember mapper and passing both to CubeSharingBaseModule.INSTANCE. The get() method
 * and the static getCubeFriendsMembersUseCase share one path through the module and a null check,
 * and no instance is kept between calls.
 */
package com.alnorel.android.screens.sharing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.network.entity.user.SharingMember;
import com.alnorel.android.model.SharingMemberModel;
import com.alnorel.android.repositories.CubeFriendsMembersRepository;

public final class CubeSharingBaseModule_GetCubeFriendsMembersUseCaseFactory implements Factory<CubeFriendsMembersUseCase> {
    private final Provider<CubeFriendsMembersRepository> friendsMembersRepositoryProvider;

    private final Provider<Mapper<SharingMember, SharingMemberModel>> sharingMemberMapperProvider;

    public CubeSharingBaseModule_GetCubeFriendsMembersUseCaseFactory(Provider<CubeFriendsMembersRepository> friendsMembersRepositoryProvider, Provider<Mapper<SharingMember, SharingMemberModel>> sharingMemberMapperProvider) {
        this.friendsMembersRepositoryProvider = friendsMembersRepositoryProvider;
        this.sharingMemberMapperProvider = sharingMemberMapperProvider;
    }

    @Override
    public CubeFriendsMembersUseCase get() {
        // The repository is resolved first and the mapper second, matching the module's argument
        // order.
        return getCubeFriendsMembersUseCase(friendsMembersRepositoryProvider.get(), sharingMemberMapperProvider.get());
    }

    /**
     * Only stores the holders; no dependency is created until get() is called.
     */
    public static CubeSharingBaseModule_GetCubeFriendsMembersUseCaseFactory create(Provider<CubeFriendsMembersRepository> friendsMembersRepositoryProvider, Provider<Mapper<SharingMember, SharingMemberModel>> sharingMemberMapperProvider) {
        return new CubeSharingBaseModule_GetCubeFriendsMembersUseCaseFactory(friendsMembersRepositoryProvider, sharingMemberMapperProvider);
    }

    public static CubeFriendsMembersUseCase getCubeFriendsMembersUseCase(CubeFriendsMembersRepository friendsMembersRepository, Mapper<SharingMember, SharingMemberModel> sharingMemberMapper) {
        // A null result from the module becomes a NullPointerException here rather than a null use
        // case reaching callers.
        return Preconditions.checkNotNull(CubeSharingBaseModule.INSTANCE.provideCubeFriendsMembersUseCase(friendsMembersRepository, sharingMemberMapper));
    }
}
