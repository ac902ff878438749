/*
 * Dagger factory for the use case that writes a cube's friends-sharing settings. get() resolves
 * the cube repository and the settings mapper from their providers and hands both to the module's
 * provideUpdateFriendsCubeSettingsUseCase, rejecting a null result.
 */
package com.alnorel.android.screens.sharing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.network.entity.cube.CubeSettings;
import com.alnorel.android.core.repository.CubeRepository;
import com.alnorel.android.model.CubeSettingsModel;

public final class CubeSharingFriendsModule_GetUpdateCubeSettingsUseCaseFactory implements Factory<UpdateFriendsCubeSettingsUseCase> {
    private final Provider<CubeRepository> repositoryProvider;
    /**
     * Mapper between the network CubeSettings entity and CubeSettingsModel, passed unchanged to
     * the module method.
     */
    private final Provider<Mapper<CubeSettings, CubeSettingsModel>> mapperProvider;

    public CubeSharingFriendsModule_GetUpdateCubeSettingsUseCaseFactory(Provider<CubeRepository> repositoryProvider, Provider<Mapper<CubeSettings, CubeSettingsModel>> mapperProvider) {
        this.repositoryProvider = repositoryProvider;
        this.mapperProvider = mapperProvider;
    }

    public static CubeSharingFriendsModule_GetUpdateCubeSettingsUseCaseFactory create(Provider<CubeRepository> repositoryProvider, Provider<Mapper<CubeSettings, CubeSettingsModel>> mapperProvider) {
        return new CubeSharingFriendsModule_GetUpdateCubeSettingsUseCaseFactory(repositoryProvider, mapperProvider);
    }

    /**
     * Static entry point for callers that already hold resolved values, bypassing the providers.
     */
    public static UpdateFriendsCubeSettingsUseCase proxyGetUpdateCubeSettingsUseCase(CubeRepository cubeRepository, Mapper<CubeSettings, CubeSettingsModel> mapper) {
        return Preconditions.checkNotNullFromProvides(CubeSharingFriendsModule.INSTANCE.provideUpdateFriendsCubeSettingsUseCase(cubeRepository, mapper));
    }

    @Override
    public UpdateFriendsCubeSettingsUseCase get() {
        // Both providers are resolved on every call; nothing is kept between calls.
        return proxyGetUpdateCubeSettingsUseCase(this.repositoryProvider.get(), this.mapperProvider.get());
    }
}
