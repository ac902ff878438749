package com.alnorel.android.videoquality;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.alnorel.android.repositories.ResolutionsWeightRepository;

/**
 * Wraps createUpdateVideoModesWeightsOnNewGameSessionUseCase. Its only input is
 * ResolutionsWeightRepository, the same input the other weight factories use.
 */
public final class VideoQualityModule_ProvideUpdateVideoModesWeightsOnNewGameSessionUseCaseFactory implements ag3<UpdateVideoModesWeightsOnNewGameSessionUseCase> {
    private final d48<ResolutionsWeightRepository> repositoryProvider;

    public VideoQualityModule_ProvideUpdateVideoModesWeightsOnNewGameSessionUseCaseFactory(d48<ResolutionsWeightRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static VideoQualityModule_ProvideUpdateVideoModesWeightsOnNewGameSessionUseCaseFactory create(d48<ResolutionsWeightRepository> repositoryProvider) {
        return new VideoQualityModule_ProvideUpdateVideoModesWeightsOnNewGameSessionUseCaseFactory(repositoryProvider);
    }

    /**
     * A static entry for callers that already hold the repository. get() also routes through here,
     * so both paths build the use case the same way.
     */
    public static UpdateVideoModesWeightsOnNewGameSessionUseCase provideUpdateVideoModesWeightsOnNewGameSessionUseCase(ResolutionsWeightRepository resolutionsWeightRepository) {
        UpdateVideoModesWeightsOnNewGameSessionUseCase createUpdateVideoModesWeightsOnNewGameSessionUseCase = VideoQualityModule.INSTANCE.createUpdateVideoModesWeightsOnNewGameSessionUseCase(resolutionsWeightRepository);
        gx7.e(createUpdateVideoModesWeightsOnNewGameSessionUseCase);
        return createUpdateVideoModesWeightsOnNewGameSessionUseCase;
    }

    @Override
    public UpdateVideoModesWeightsOnNewGameSessionUseCase get() {
        return provideUpdateVideoModesWeightsOnNewGameSessionUseCase(repositoryProvider.get());
    }
}
