package com.alnorel.android.screens.sharing;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.alnorel.android.screens.camera.settings.CubeUseCase;

/**
 * Supplies the family presenter from three use cases. Each get() pulls all three from their
 * providers, in the order cube, members, delete.
 */
public final class CubeSharingFamilyModule_ProvidePresenterFactory implements ag3<CubeSharingFamilyContract.Presenter> {
    private final d48<CubeUseCase> cubeUseCaseProvider;
    private final d48<CubeFamilyMembersUseCase> familyMembersUseCaseProvider;
    private final d48<DeleteCubeFamilyMemberUseCase> deleteUseCaseProvider;

    public CubeSharingFamilyModule_ProvidePresenterFactory(d48<CubeUseCase> cubeUseCaseProvider, d48<CubeFamilyMembersUseCase> familyMembersUseCaseProvider, d48<DeleteCubeFamilyMemberUseCase> deleteUseCaseProvider) {
        this.cubeUseCaseProvider = cubeUseCaseProvider;
        this.familyMembersUseCaseProvider = familyMembersUseCaseProvider;
        this.deleteUseCaseProvider = deleteUseCaseProvider;
    }

    public static CubeSharingFamilyModule_ProvidePresenterFactory create(d48<CubeUseCase> cubeUseCaseProvider, d48<CubeFamilyMembersUseCase> familyMembersUseCaseProvider, d48<DeleteCubeFamilyMemberUseCase> deleteUseCaseProvider) {
        return new CubeSharingFamilyModule_ProvidePresenterFactory(cubeUseCaseProvider, familyMembersUseCaseProvider, deleteUseCaseProvider);
    }

    /**
     * Argument order must match provideCubeSharingFamilyPresenter: cube use case, family members
     * use case, delete use case.
     */
    public static CubeSharingFamilyContract.Presenter providePresenter(CubeUseCase cubeUseCase, CubeFamilyMembersUseCase cubeFamilyMembersUseCase, DeleteCubeFamilyMemberUseCase deleteCubeFamilyMemberUseCase) {
        return gx7.e(CubeSharingFamilyModule.INSTANCE.provideCubeSharingFamilyPresenter(cubeUseCase, cubeFamilyMembersUseCase, deleteCubeFamilyMemberUseCase));
    }

    @Override
    public CubeSharingFamilyContract.Presenter get() {
        return providePresenter(this.cubeUseCaseProvider.get(), this.familyMembersUseCaseProvider.get(), this.deleteUseCaseProvider.get());
    }
}
