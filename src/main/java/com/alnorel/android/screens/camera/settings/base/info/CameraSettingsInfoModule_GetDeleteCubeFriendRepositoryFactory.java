package com.alnorel.android.screens.camera.settings.base.info;

import com.symetec.Factory;
import com.symetec.Preconditions;
import com.symetec.ViewModelProviderHolder;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.repositories.DeleteCubeFriendRepository;

/**
 * Supplies a DeleteCubeFriendRepository built from PrivateApi by the shared module instance. No
 * repository is kept between get() calls.
 */
public final class CameraSettingsInfoModule_GetDeleteCubeFriendRepositoryFactory implements Factory<DeleteCubeFriendRepository> {
    private final ViewModelProviderHolder<PrivateApi> privateApiProvider;

    public CameraSettingsInfoModule_GetDeleteCubeFriendRepositoryFactory(ViewModelProviderHolder<PrivateApi> privateApiProvider) {
        this.privateApiProvider = privateApiProvider;
    }

    public static CameraSettingsInfoModule_GetDeleteCubeFriendRepositoryFactory create(ViewModelProviderHolder<PrivateApi> privateApiProvider) {
        return new CameraSettingsInfoModule_GetDeleteCubeFriendRepositoryFactory(privateApiProvider);
    }

    /**
     * Direct entry for a caller that already holds a PrivateApi; the module result still goes
     * through checkNotNullFromProvides.
     */
    public static DeleteCubeFriendRepository provideDeleteCubeFriendRepository(PrivateApi privateApi) {
        return Preconditions.checkNotNullFromProvides(CameraSettingsInfoModule.instance.provideDeleteCubeFriendRepository(privateApi));
    }

    @Override
    public DeleteCubeFriendRepository get() {
        return provideDeleteCubeFriendRepository(privateApiProvider.get());
    }
}
