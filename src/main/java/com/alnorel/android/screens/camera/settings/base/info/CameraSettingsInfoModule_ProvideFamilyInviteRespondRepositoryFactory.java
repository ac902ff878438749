/*
 * Supplies FamilyInviteRespondRepository, which the module builds from a PrivateApi, to a dagger
 * graph. The disconnect use case factory in this package takes this repository as an input.
 */
package com.alnorel.android.screens.camera.settings.base.info;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.screens.notifications.FamilyInviteRespondRepository;

public final class CameraSettingsInfoModule_ProvideFamilyInviteRespondRepositoryFactory implements Factory<FamilyInviteRespondRepository> {
    private final Provider<PrivateApi> privateApiProvider;

    public CameraSettingsInfoModule_ProvideFamilyInviteRespondRepositoryFactory(Provider<PrivateApi> privateApiProvider) {
        this.privateApiProvider = privateApiProvider;
    }

    public static CameraSettingsInfoModule_ProvideFamilyInviteRespondRepositoryFactory create(Provider<PrivateApi> privateApiProvider) {
        return new CameraSettingsInfoModule_ProvideFamilyInviteRespondRepositoryFactory(privateApiProvider);
    }

    /**
     * Works without a factory instance; a null from the module makes checkNotNullFromProvides
     * throw NullPointerException.
     */
    public static FamilyInviteRespondRepository provideFamilyInviteRespondRepository(PrivateApi privateApi) {
        return Preconditions.checkNotNullFromProvides(CameraSettingsInfoModule.INSTANCE.provideFamilyInviteRespondRepository(privateApi));
    }

    @Override
    public FamilyInviteRespondRepository get() {
        // The PrivateApi is fetched on each call rather than stored at construction.
        return provideFamilyInviteRespondRepository(privateApiProvider.get());
    }
}
