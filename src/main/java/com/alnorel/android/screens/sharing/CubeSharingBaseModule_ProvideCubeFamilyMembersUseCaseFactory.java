/*
 * Supplies a CubeFamilyMembersUseCase for Dagger by resolving the family members repository and
 * the SharingMember mapper and passing both to CubeSharingBaseModule.INSTANCE. The get() method
 * and the static provideCubeFamilyMembersUseCase share one path through the module and a null
 * check, and nothing is cached between calls.
 */
package com.alnorel.android.screens.sharing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.network.entity.user.SharingMember;
import com.alnorel.android.model.SharingMemberModel;
import com.alnorel.android.repositories.CubeFamilyMembersRepository;

public final class CubeSharingBaseModule_ProvideCubeFamilyMembersUseCaseFactory implements Factory<CubeFamilyMembersUseCase> {
    private final Provider<CubeFamilyMembersRepository> familyMembersRepositoryProvider;

    private final Provider<Mapper<SharingMember, SharingMemberModel>> sharingMemberMapperProvider;

    public CubeSharingBaseModule_ProvideCubeFamilyMembersUseCaseFactory(Provider<CubeFamilyMembersRepository> familyMembersRepositoryProvider, Provider<Mapper<SharingMember, SharingMemberModel>> sharingMemberMapperProvider) {
        this.familyMembersRepositoryProvider = familyMembersRepositoryProvider;
        this.sharingMemberMapperProvider = sharingMemberMapperProvider;
    }

    @Override
    public CubeFamilyMembersUseCase get() {
        // The repository is resolved before the mapper, matching the module's argument order.
        return provideCubeFamilyMembersUseCase(familyMembersRepositoryProvider.get(), sharingMemberMapperProvider.get());
    }

    /**
     * Only stores the holders; nothing is created until get() is called.
     */
    public static CubeSharingBaseModule_ProvideCubeFamilyMembersUseCaseFactory create(Provider<CubeFamilyMembersRepository> familyMembersRepositoryProvider, Provider<Mapper<SharingMember, SharingMemberModel>> sharingMemberMapperProvider) {
        return new CubeSharingBaseModule_ProvideCubeFamilyMembersUseCaseFactory(familyMembersRepositoryProvider, sharingMemberMapperProvider);
    }

    public static CubeFamilyMembersUseCase provideCubeFamilyMembersUseCase(CubeFamilyMembersRepository familyMembersRepository, Mapper<SharingMember, SharingMemberModel> sharingMemberMapper) {
        // A null module result makes this throw a NullPointerException instead of returning null.
        return Preconditions.checkNotNull(CubeSharingBaseModule.INSTANCE.provideCubeFamilyMembersUseCase(familyMembersRepository, sharingMemberMapper));
    }
}
