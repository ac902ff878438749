/*
 * A Dagger Factory for CubeSettingsUseCase. It stores three providers: the cube repository, the
 * audio settings repository, and a mapper that turns network CubeSettings into CubeSettingsModel.
 * On each get() it resolves all three in that order and passes them to the module's
 * provideCubeSettingsUseCase. The module's result goes through a not-null check before it is
 * returned.
 */
package com.alnorel.android.screens.camera.settings.autoshoot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.network.entity.cube.CubeSettings;
import com.alnorel.android.core.repository.CubeRepository;
import com.alnorel.android.model.CubeSettingsModel;
import com.alnorel.android.screens.profile.settings.ptt.AudioSettingsRepository;
import com.alnorel.android.screens.sharing.CubeSettingsUseCase;

/**
 * Supplies the CubeSettingsUseCase, built by AutoShootSettingsModule.INSTANCE from the cube
 * repository, audio settings repository and the CubeSettings-to-CubeSettingsModel mapper.
 */
public final class AutoShootSettingsModule_ProvideCubeSettingsUseCaseFactory implements Factory<CubeSettingsUseCase> {
    /**
     * Providers are held unresolved until get() is called.
     */
    private final Provider<CubeRepository> cubeRepositoryProvider;
    private final Provider<AudioSettingsRepository> audioSettingsRepositoryProvider;
    /**
     * The mapper runs from network entity to screen model, CubeSettings to CubeSettingsModel.
     */
    private final Provider<Mapper<CubeSettings, CubeSettingsModel>> cubeSettingsMapperProvider;

    public AutoShootSettingsModule_ProvideCubeSettingsUseCaseFactory(Provider<CubeRepository> cubeRepositoryProvider, Provider<AudioSettingsRepository> audioSettingsRepositoryProvider, Provider<Mapper<CubeSettings, CubeSettingsModel>> cubeSettingsMapperProvider) {
        this.cubeRepositoryProvider = cubeRepositoryProvider;
        this.audioSettingsRepositoryProvider = audioSettingsRepositoryProvider;
        this.cubeSettingsMapperProvider = cubeSettingsMapperProvider;
    }

    /**
     * Static counterpart of the constructor; the providers are stored as given.
     */
    public static AutoShootSettingsModule_ProvideCubeSettingsUseCaseFactory create(Provider<CubeRepository> cubeRepositoryProvider, Provider<AudioSettingsRepository> audioSettingsRepositoryProvider, Provider<Mapper<CubeSettings, CubeSettingsModel>> cubeSettingsMapperProvider) {
        return new AutoShootSettingsModule_ProvideCubeSettingsUseCaseFactory(cubeRepositoryProvider, audioSettingsRepositoryProvider, cubeSettingsMapperProvider);
    }

    /**
     * Static entry point for callers that already hold resolved dependencies; the module result is
     * passed through Preconditions.checkNotNullFromProvides before return.
     */
    public static CubeSettingsUseCase provideInstance(CubeRepository cubeRepository, AudioSettingsRepository audioSettingsRepository, Mapper<CubeSettings, CubeSettingsModel> mapper) {
        // The arguments are passed to the module in the same order they are received, with no
        // change.
        return Preconditions.checkNotNullFromProvides(AutoShootSettingsModule.INSTANCE.provideCubeSettingsUseCase(cubeRepository, audioSettingsRepository, mapper));
    }

    @Override
    public CubeSettingsUseCase get() {
        return provideInstance(this.cubeRepositoryProvider.get(), this.audioSettingsRepositoryProvider.get(), this.cubeSettingsMapperProvider.get());
    }
}
