/*
 * Dagger factory for the delete-family-member use case. Each get() call takes a repository from
 * the provider and builds the use case from it; no instance is cached here.
 */
package com.alnorel.android.screens.sharing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.repositories.DeleteCubeFamilyMemberRepository;

public final class CubeSharingFamilyModule_ProvideDeleteCubeFamilyMemberUseCaseFactory implements Factory<DeleteCubeFamilyMemberUseCase> {
    private final Provider<DeleteCubeFamilyMemberRepository> repositoryProvider;

    public CubeSharingFamilyModule_ProvideDeleteCubeFamilyMemberUseCaseFactory(Provider<DeleteCubeFamilyMemberRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static CubeSharingFamilyModule_ProvideDeleteCubeFamilyMemberUseCaseFactory create(Provider<DeleteCubeFamilyMemberRepository> repositoryProvider) {
        return new CubeSharingFamilyModule_ProvideDeleteCubeFamilyMemberUseCaseFactory(repositoryProvider);
    }

    /**
     * Asks the module singleton for the use case and throws if the module returns null, so get()
     * never yields null.
     */
    public static DeleteCubeFamilyMemberUseCase provideDeleteCubeFamilyMemberUseCase(DeleteCubeFamilyMemberRepository deleteCubeFamilyMemberRepository) {
        return Preconditions.checkNotNullFromProvides(CubeSharingFamilyModule.INSTANCE.provideDeleteCubeFamilyMemberUseCase(deleteCubeFamilyMemberRepository));
    }

    @Override
    public DeleteCubeFamilyMemberUseCase get() {
        return provideDeleteCubeFamilyMemberUseCase(this.repositoryProvider.get());
    }
}
