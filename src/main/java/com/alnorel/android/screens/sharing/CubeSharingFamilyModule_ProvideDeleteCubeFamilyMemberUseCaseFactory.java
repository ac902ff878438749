package com.alnorel.android.screens.sharing;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.alnorel.android.repositories.DeleteCubeFamilyMemberRepository;

/**
 * Builds the delete use case through the module and asks the repository provider for a value each
 * time get() is called.
 */
public final class CubeSharingFamilyModule_ProvideDeleteCubeFamilyMemberUseCaseFactory implements ag3<DeleteCubeFamilyMemberUseCase> {
    private final d48<DeleteCubeFamilyMemberRepository> repositoryProvider;

    public CubeSharingFamilyModule_ProvideDeleteCubeFamilyMemberUseCaseFactory(d48<DeleteCubeFamilyMemberRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static CubeSharingFamilyModule_ProvideDeleteCubeFamilyMemberUseCaseFactory create(d48<DeleteCubeFamilyMemberRepository> repositoryProvider) {
        return new CubeSharingFamilyModule_ProvideDeleteCubeFamilyMemberUseCaseFactory(repositoryProvider);
    }

    /**
     * Static counterpart that takes the repository directly. Both paths end in the module
     * singleton.
     */
    public static DeleteCubeFamilyMemberUseCase provideDeleteCubeFamilyMemberUseCase(DeleteCubeFamilyMemberRepository deleteCubeFamilyMemberRepository) {
        return gx7.e(CubeSharingFamilyModule.INSTANCE.provideDeleteCubeFamilyMemberUseCase(deleteCubeFamilyMemberRepository));
    }

    @Override
    public DeleteCubeFamilyMemberUseCase get() {
        return provideDeleteCubeFamilyMemberUseCase(this.repositoryProvider.get());
    }
}
