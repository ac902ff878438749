package com.alnorel.android.screens.sharing;

import com.symetec.Factory;
import com.symetec.ViewModelProviderHolder;
import com.symetec.Preconditions;
import com.alnorel.android.common.old.mapper.Mapper;
import com.alnorel.android.core.network.entity.cube.CubeSettings;
import com.alnorel.android.core.repository.CubeRepository;
import com.alnorel.android.model.CubeSettingsModel;

/**
 * Supplies the use case that writes friends-sharing settings, built from the cube repository and
 * the CubeSettings-to-model mapper.
 */
public final class CubeSharingFriendsModule_GetUpdateCubeSettingsUseCaseFactory implements Factory<UpdateFriendsCubeSettingsUseCase> {
    private final ViewModelProviderHolder<CubeRepository> repositoryProvider;
    private final ViewModelProviderHolder<Mapper<CubeSettings, CubeSettingsModel>> mapperProvider;

    public CubeSharingFriendsModule_GetUpdateCubeSettingsUseCaseFactory(ViewModelProviderHolder<CubeRepository> repositoryProvider, ViewModelProviderHolder<Mapper<CubeSettings, CubeSettingsModel>> mapperProvider) {
        this.repositoryProvider = repositoryProvider;
        this.mapperProvider = mapperProvider;
    }

    public static CubeSharingFriendsModule_GetUpdateCubeSettingsUseCaseFactory create(ViewModelProviderHolder<CubeRepository> repositoryProvider, ViewModelProviderHolder<Mapper<CubeSettings, CubeSettingsModel>> mapperProvider) {
        return new CubeSharingFriendsModule_GetUpdateCubeSettingsUseCaseFactory(repositoryProvider, mapperProvider);
    }

    /**
     * Static entry for callers that already hold the repository and mapper. The result goes
     * through Preconditions.checkNotNullFromProvides.
     */
    public static UpdateFriendsCubeSettingsUseCase proxyGetUpdateCubeSettingsUseCase(CubeRepository cubeRepository, Mapper<CubeSettings, CubeSettingsModel> mapper) {
        return Preconditions.checkNotNullFromProvides(CubeSharingFriendsModule.INSTANCE.provideUpdateFriendsCubeSettingsUseCase(cubeRepository, mapper));
    }

    @Override
    public UpdateFriendsCubeSettingsUseCase get() {
        // Both holders are read on every call, so this class keeps no use case between calls.
        return proxyGetUpdateCubeSettingsUseCase(this.repositoryProvider.get(), this.mapperProvider.get());
    }
}
