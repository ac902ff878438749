/*
 * Supplies a CubeSettingsUseCase for Dagger. It resolves the cube repository, the audio settings
 * repository and the mapper from CubeSettings to CubeSettingsModel, and passes them to
 * CubeSharingBaseModule.INSTANCE. Both get() and the static getCubeSettingsUseCase end in the same
 * module call and the same null check. Each get() resolves all three holders again and keeps
 * nothing between calls.
 */
package com.alnorel.android.screens.sharing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.network.entity.cube.CubeSettings;
import com.alnorel.android.core.repository.CubeRepository;
import com.alnorel.android.model.CubeSettingsModel;
import com.alnorel.android.screens.profile.settings.ptt.AudioSettingsRepository;

public final class CubeSharingBaseModule_GetCubeSettingsUseCaseFactory implements Factory<CubeSettingsUseCase> {
    private final Provider<CubeRepository> cubeRepositoryProvider;

    /**
     * The audio settings repository comes from the profile settings package; this factory only
     * forwards it to the module.
     */
    private final Provider<AudioSettingsRepository> audioSettingsRepositoryProvider;

    private final Provider<Mapper<CubeSettings, CubeSettingsModel>> cubeSettingsMapperProvider;

    public CubeSharingBaseModule_GetCubeSettingsUseCaseFactory(Provider<CubeRepository> cubeRepositoryProvider, Provider<AudioSettingsRepository> audioSettingsRepositoryProvider, Provider<Mapper<CubeSettings, CubeSettingsModel>> cubeSettingsMapperProvider) {
        this.cubeRepositoryProvider = cubeRepositoryProvider;
        this.audioSettingsRepositoryProvider = audioSettingsRepositoryProvider;
        this.cubeSettingsMapperProvider = cubeSettingsMapperProvider;
    }

    @Override
    public CubeSettingsUseCase get() {
        // The arguments are resolved in the order cube repository, audio settings, mapper,
        // matching the module signature.
        return getCubeSettingsUseCase(cubeRepositoryProvider.get(), audioSettingsRepositoryProvider.get(), cubeSettingsMapperProvider.get());
    }

    /**
     * Wraps the holders without resolving them; the dependencies are requested only when get()
     * runs.
     */
    public static CubeSharingBaseModule_GetCubeSettingsUseCaseFactory create(Provider<CubeRepository> cubeRepositoryProvider, Provider<AudioSettingsRepository> audioSettingsRepositoryProvider, Provider<Mapper<CubeSettings, CubeSettingsModel>> cubeSettingsMapperProvider) {
        return new CubeSharingBaseModule_GetCubeSettingsUseCaseFactory(cubeRepositoryProvider, audioSettingsRepositoryProvider, cubeSettingsMapperProvider);
    }

    public static CubeSettingsUseCase getCubeSettingsUseCase(CubeRepository cubeRepository, AudioSettingsRepository audioSettingsRepository, Mapper<CubeSettings, CubeSettingsModel> cubeSettingsMapper) {
        // If the module returns null, this throws a NullPointerException rather than injecting a
        // null use case.
        return Preconditions.checkNotNull(CubeSharingBaseModule.INSTANCE.provideCubeSettingsUseCase(cubeRepository, audioSettingsRepository, cubeSettingsMapper));
    }
}
