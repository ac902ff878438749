/*
 * Factory for CubeSettingsUseCase. On every get() it reads the cube repository, the audio settings
 * repository and the settings mapper from their Providers and passes them to
 * VideoPlayerModule.INSTANCE. Nothing is cached here, so whether each call gets a new instance
 * depends on the module and the providers. The static create and provide methods let callers build
 * the factory, or the use case, without calling the constructor.
 */
package com.alnorel.android.screens.play;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.network.entity.cube.CubeSettings;
import com.alnorel.android.core.repository.CubeRepository;
import com.alnorel.android.model.CubeSettingsModel;
import com.alnorel.android.screens.profile.settings.ptt.AudioSettingsRepository;
import com.alnorel.android.screens.sharing.CubeSettingsUseCase;

public final class VideoPlayerModule_GetCubeSettingsUseCaseFactory implements Factory<CubeSettingsUseCase> {
    private final Provider<CubeRepository> repositoryProvider;

    private final Provider<AudioSettingsRepository> audioSettingsProvider;

    private final Provider<Mapper<CubeSettings, CubeSettingsModel>> mapperProvider;

    public VideoPlayerModule_GetCubeSettingsUseCaseFactory(Provider<CubeRepository> repositoryProvider,
                                                           Provider<AudioSettingsRepository> audioSettingsProvider,
                                                           Provider<Mapper<CubeSettings, CubeSettingsModel>> mapperProvider) {
        this.repositoryProvider = repositoryProvider;
        this.audioSettingsProvider = audioSettingsProvider;
        this.mapperProvider = mapperProvider;
    }

    public static VideoPlayerModule_GetCubeSettingsUseCaseFactory create(Provider<CubeRepository> repositoryProvider,
                                                                         Provider<AudioSettingsRepository> audioSettingsProvider,
                                                                         Provider<Mapper<CubeSettings, CubeSettingsModel>> mapperProvider) {
        return new VideoPlayerModule_GetCubeSettingsUseCaseFactory(repositoryProvider, audioSettingsProvider, mapperProvider);
    }

    public static CubeSettingsUseCase provideCubeSettingsUseCase(CubeRepository repository, AudioSettingsRepository audioSettingsRepository, Mapper<CubeSettings, CubeSettingsModel> mapper) {
        // checkNotNullFromProvides throws if the module's provider method returns null, so callers
        // never receive a null use case.
        return Preconditions.checkNotNullFromProvides(VideoPlayerModule.INSTANCE.provideCubeSettingsUseCase(repository, audioSettingsRepository, mapper));
    }

    @Override
    public CubeSettingsUseCase get() {
        // Each provider is queried on every call, so this factory keeps no instance of its own.
        return provideCubeSettingsUseCase(repositoryProvider.get(), audioSettingsProvider.get(), mapperProvider.get());
    }
}
