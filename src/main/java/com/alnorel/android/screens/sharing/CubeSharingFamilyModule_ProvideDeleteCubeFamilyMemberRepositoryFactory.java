/*
 * Dagger factory that builds a delete-family-member repository from the private API. Each get()
 * takes a PrivateApi from its provider and hands it to the static provide method, and nothing is
 * kept between calls.
 */
package com.alnorel.android.screens.sharing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.repositories.DeleteCubeFamilyMemberRepository;

public final class CubeSharingFamilyModule_ProvideDeleteCubeFamilyMemberRepositoryFactory implements Factory<DeleteCubeFamilyMemberRepository> {
    private final Provider<PrivateApi> apiProvider;

    public CubeSharingFamilyModule_ProvideDeleteCubeFamilyMemberRepositoryFactory(Provider<PrivateApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    public static CubeSharingFamilyModule_ProvideDeleteCubeFamilyMemberRepositoryFactory create(Provider<PrivateApi> apiProvider) {
        return new CubeSharingFamilyModule_ProvideDeleteCubeFamilyMemberRepositoryFactory(apiProvider);
    }

    /**
     * Delegates to the module singleton, and checkNotNullFromProvides throws instead of letting a
     * null repository be returned.
     */
    public static DeleteCubeFamilyMemberRepository provideDeleteCubeFamilyMemberRepository(PrivateApi privateApi) {
        return Preconditions.checkNotNullFromProvides(CubeSharingFamilyModule.INSTANCE.provideDeleteCubeFamilyMemberRepository(privateApi));
    }

    @Override
    public DeleteCubeFamilyMemberRepository get() {
        return provideDeleteCubeFamilyMemberRepository(this.apiProvider.get());
    }
}
