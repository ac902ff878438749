package com.alnorel.android.screens.play;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.alnorel.android.common.old.mapper.Mapper;
import com.alnorel.android.core.network.entity.cube.CubeSettings;
import com.alnorel.android.core.repository.CubeRepository;
import com.alnorel.android.model.CubeSettingsModel;
import com.alnorel.android.screens.profile.settings.ptt.AudioSettingsRepository;
import com.alnorel.android.screens.sharing.CubeSettingsUseCase;

public final class VideoPlayerModule_GetCubeSettingsUseCaseFactory implements ag3<CubeSettingsUseCase> {
    private final d48<CubeRepository> repositoryProvider;

    private final d48<AudioSettingsRepository> audioSettingsProvider;

    private final d48<Mapper<CubeSettings, CubeSettingsModel>> mapperProvider;

    /**
     * Only stores the providers. No dependency is resolved until get().
     */
    public VideoPlayerModule_GetCubeSettingsUseCaseFactory(d48<CubeRepository> repositoryProvider,
                                                           d48<AudioSettingsRepository> audioSettingsProvider,
                                                           d48<Mapper<CubeSettings, CubeSettingsModel>> mapperProvider) {
        this.repositoryProvider = repositoryProvider;
        this.audioSettingsProvider = audioSettingsProvider;
        this.mapperProvider = mapperProvider;
    }

    public static VideoPlayerModule_GetCubeSettingsUseCaseFactory create(d48<CubeRepository> repositoryProvider,
                                                                         d48<AudioSettingsRepository> audioSettingsProvider,
                                                                         d48<Mapper<CubeSettings, CubeSettingsModel>> mapperProvider) {
        return new VideoPlayerModule_GetCubeSettingsUseCaseFactory(repositoryProvider, audioSettingsProvider, mapperProvider);
    }

    /**
     * Lets callers pass the three dependencies directly and bypass the providers.
     */
    public static CubeSettingsUseCase provideCubeSettingsUseCase(CubeRepository repository, AudioSettingsRepository audioSettingsRepository, Mapper<CubeSettings, CubeSettingsModel> mapper) {
        return gx7.e(VideoPlayerModule.instance.provideCubeSettingsUseCase(repository, audioSettingsRepository, mapper));
    }

    @Override
    public CubeSettingsUseCase get() {
        // Each call asks all three providers again and builds the use case through
        // provideCubeSettingsUseCase.
        return provideCubeSettingsUseCase(repositoryProvider.get(), audioSettingsProvider.get(), mapperProvider.get());
    }
}
