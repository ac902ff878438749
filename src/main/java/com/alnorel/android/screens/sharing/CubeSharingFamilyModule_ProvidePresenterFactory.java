/*
 * Dagger factory for the family-sharing presenter, which combines the cube loader, the
 * family-members loader and the delete use case from three providers. get() asks each provider for
 * an instance in that order. It then passes them to providePresenter, which calls the module
 * singleton's provideCubeSharingFamilyPresenter.
 */
package com.alnorel.android.screens.sharing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.camera.settings.CubeUseCase;

public final class CubeSharingFamilyModule_ProvidePresenterFactory implements Factory<CubeSharingFamilyContract.Presenter> {
    private final Provider<CubeUseCase> cubeUseCaseProvider;
    private final Provider<CubeFamilyMembersUseCase> familyMembersUseCaseProvider;
    private final Provider<DeleteCubeFamilyMemberUseCase> deleteUseCaseProvider;

    public CubeSharingFamilyModule_ProvidePresenterFactory(Provider<CubeUseCase> cubeUseCaseProvider, Provider<CubeFamilyMembersUseCase> familyMembersUseCaseProvider, Provider<DeleteCubeFamilyMemberUseCase> deleteUseCaseProvider) {
        this.cubeUseCaseProvider = cubeUseCaseProvider;
        this.familyMembersUseCaseProvider = familyMembersUseCaseProvider;
        this.deleteUseCaseProvider = deleteUseCaseProvider;
    }

    public static CubeSharingFamilyModule_ProvidePresenterFactory create(Provider<CubeUseCase> cubeUseCaseProvider, Provider<CubeFamilyMembersUseCase> familyMembersUseCaseProvider, Provider<DeleteCubeFamilyMemberUseCase> deleteUseCaseProvider) {
        return new CubeSharingFamilyModule_ProvidePresenterFactory(cubeUseCaseProvider, familyMembersUseCaseProvider, deleteUseCaseProvider);
    }

    /**
     * checkNotNullFromProvides turns a null presenter from the module into an exception instead of
     * letting it reach the injected fragment field.
     */
    public static CubeSharingFamilyContract.Presenter providePresenter(CubeUseCase cubeUseCase, CubeFamilyMembersUseCase cubeFamilyMembersUseCase, DeleteCubeFamilyMemberUseCase deleteCubeFamilyMemberUseCase) {
        return Preconditions.checkNotNullFromProvides(CubeSharingFamilyModule.INSTANCE.provideCubeSharingFamilyPresenter(cubeUseCase, cubeFamilyMembersUseCase, deleteCubeFamilyMemberUseCase));
    }

    @Override
    public CubeSharingFamilyContract.Presenter get() {
        // Nothing is cached in this class, so each call builds a presenter from whatever the
        // providers return at that moment.
        return providePresenter(this.cubeUseCaseProvider.get(), this.familyMembersUseCaseProvider.get(), this.deleteUseCaseProvider.get());
    }
}
