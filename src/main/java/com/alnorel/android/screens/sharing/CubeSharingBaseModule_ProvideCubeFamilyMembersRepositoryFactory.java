/*
 * Supplies a CubeFamilyMembersRepository for Dagger by passing the PrivateApi from its provider to
 * CubeSharingBaseModule.INSTANCE. Each get() resolves the API again and calls the module again,
 * with no instance kept here.
 */
package com.alnorel.android.screens.sharing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.repositories.CubeFamilyMembersRepository;

public final class CubeSharingBaseModule_ProvideCubeFamilyMembersRepositoryFactory implements Factory<CubeFamilyMembersRepository> {
    private final Provider<PrivateApi> privateApiProvider;

    public CubeSharingBaseModule_ProvideCubeFamilyMembersRepositoryFactory(Provider<PrivateApi> privateApiProvider) {
        this.privateApiProvider = privateApiProvider;
    }

    @Override
    public CubeFamilyMembersRepository get() {
        return provideCubeFamilyMembersRepository(privateApiProvider.get());
    }

    public static CubeSharingBaseModule_ProvideCubeFamilyMembersRepositoryFactory create(Provider<PrivateApi> privateApiProvider) {
        return new CubeSharingBaseModule_ProvideCubeFamilyMembersRepositoryFactory(privateApiProvider);
    }

    public static CubeFamilyMembersRepository provideCubeFamilyMembersRepository(PrivateApi privateApi) {
        // checkNotNull turns a null module result into a NullPointerException, so no null
        // repository reaches the use cases built on it.
        return Preconditions.checkNotNull(CubeSharingBaseModule.INSTANCE.provideCubeFamilyMembersRepository(privateApi));
    }
}
