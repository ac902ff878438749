/*
 * Builds a SharingMembersUseCase for Dagger from three providers: the family members repository,
 * the friends members repository and the mapper from SharingMember to SharingMemberModel. It
 * passes their values to AddSharingMembersModule.INSTANCE. The instance get() path and the static
 * provideSharingMembersUseCase path end in the same module call and the same null check. No result
 * is kept here, so each get() asks all three providers again and builds a new use case through the
 * module.
 */
package com.alnorel.android.screens.sharing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.network.entity.user.SharingMember;
import com.alnorel.android.model.SharingMemberModel;
import com.alnorel.android.repositories.CubeFamilyMembersRepository;
import com.alnorel.android.repositories.CubeFriendsMembersRepository;

public final class AddSharingMembersModule_ProvideSharingMembersUseCaseFactory implements Factory<SharingMembersUseCase> {
    /**
     * The family repository holder is read on every get(). Unlike the constructor parameter, this
     * field name has no Provider suffix.
     */
    private final Provider<CubeFamilyMembersRepository> familyMembersRepository;

    private final Provider<CubeFriendsMembersRepository> friendsMembersRepository;

    private final Provider<Mapper<SharingMember, SharingMemberModel>> sharingMemberMapperProvider;

    public AddSharingMembersModule_ProvideSharingMembersUseCaseFactory(Provider<CubeFamilyMembersRepository> familyMembersRepositoryProvider, Provider<CubeFriendsMembersRepository> friendsMembersRepositoryProvider, Provider<Mapper<SharingMember, SharingMemberModel>> sharingMemberMapperProvider) {
        this.familyMembersRepository = familyMembersRepositoryProvider;
        this.friendsMembersRepository = friendsMembersRepositoryProvider;
        this.sharingMemberMapperProvider = sharingMemberMapperProvider;
    }

    @Override
    public SharingMembersUseCase get() {
        // The providers are resolved in argument order, family then friends then mapper, before
        // the module is called.
        return provideSharingMembersUseCase(familyMembersRepository.get(), friendsMembersRepository.get(), sharingMemberMapperProvider.get());
    }

    /**
     * Only wraps the three holders; nothing is resolved until get() runs.
     */
    public static AddSharingMembersModule_ProvideSharingMembersUseCaseFactory create(Provider<CubeFamilyMembersRepository> familyMembersRepositoryProvider, Provider<CubeFriendsMembersRepository> friendsMembersRepositoryProvider, Provider<Mapper<SharingMember, SharingMemberModel>> sharingMemberMapperProvider) {
        return new AddSharingMembersModule_ProvideSharingMembersUseCaseFactory(familyMembersRepositoryProvider, friendsMembersRepositoryProvider, sharingMemberMapperProvider);
    }

    public static SharingMembersUseCase provideSharingMembersUseCase(CubeFamilyMembersRepository familyMembersRepository, CubeFriendsMembersRepository friendsMembersRepository, Mapper<SharingMember, SharingMemberModel> sharingMemberMapper) {
        // Preconditions.checkNotNull throws a NullPointerException if the module returns null, so
        // callers never receive a null use case.
        return Preconditions.checkNotNull(AddSharingMembersModule.INSTANCE.provideSharingMembersUseCase(familyMembersRepository, friendsMembersRepository, sharingMemberMapper));
    }
}
