/*
 * Provides DeleteCubeFriendRepository as a dagger Factory by passing a PrivateApi to the module's
 * provide method. get() fetches the PrivateApi from its provider on each call, and the static
 * method null-checks the result.
 */
package com.alnorel.android.screens.camera.settings.base.info;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.repositories.DeleteCubeFriendRepository;

public final class CameraSettingsInfoModule_GetDeleteCubeFriendRepositoryFactory implements Factory<DeleteCubeFriendRepository> {
    private final Provider<PrivateApi> privateApiProvider;

    public CameraSettingsInfoModule_GetDeleteCubeFriendRepositoryFactory(Provider<PrivateApi> privateApiProvider) {
        this.privateApiProvider = privateApiProvider;
    }

    public static CameraSettingsInfoModule_GetDeleteCubeFriendRepositoryFactory create(Provider<PrivateApi> privateApiProvider) {
        return new CameraSettingsInfoModule_GetDeleteCubeFriendRepositoryFactory(privateApiProvider);
    }

    /**
     * Throws NullPointerException through checkNotNullFromProvides if the module yields null, so
     * get() never returns null.
     */
    public static DeleteCubeFriendRepository provideDeleteCubeFriendRepository(PrivateApi privateApi) {
        return Preconditions.checkNotNullFromProvides(CameraSettingsInfoModule.INSTANCE.provideDeleteCubeFriendRepository(privateApi));
    }

    @Override
    public DeleteCubeFriendRepository get() {
        return provideDeleteCubeFriendRepository(privateApiProvider.get());
    }
}
