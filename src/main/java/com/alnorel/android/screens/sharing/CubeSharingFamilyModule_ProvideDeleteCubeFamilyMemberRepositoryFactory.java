package com.alnorel.android.screens.sharing;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.repositories.DeleteCubeFamilyMemberRepository;

/**
 * Builds the delete-family-member repository through the module and reads the API provider on
 * every get().
 */
public final class CubeSharingFamilyModule_ProvideDeleteCubeFamilyMemberRepositoryFactory implements ag3<DeleteCubeFamilyMemberRepository> {
    private final d48<PrivateApi> apiProvider;

    public CubeSharingFamilyModule_ProvideDeleteCubeFamilyMemberRepositoryFactory(d48<PrivateApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    public static CubeSharingFamilyModule_ProvideDeleteCubeFamilyMemberRepositoryFactory create(d48<PrivateApi> apiProvider) {
        return new CubeSharingFamilyModule_ProvideDeleteCubeFamilyMemberRepositoryFactory(apiProvider);
    }

    /**
     * Static path for callers that already hold the API. It goes through the module singleton,
     * just like get().
     */
    public static DeleteCubeFamilyMemberRepository provideDeleteCubeFamilyMemberRepository(PrivateApi privateApi) {
        return gx7.e(CubeSharingFamilyModule.INSTANCE.provideDeleteCubeFamilyMemberRepository(privateApi));
    }

    @Override
    public DeleteCubeFamilyMemberRepository get() {
        return provideDeleteCubeFamilyMemberRepository(this.apiProvider.get());
    }
}
