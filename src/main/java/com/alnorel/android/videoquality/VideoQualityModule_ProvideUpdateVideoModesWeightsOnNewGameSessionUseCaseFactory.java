/*
 * Dagger factory for UpdateVideoModesWeightsOnNewGameSessionUseCase: get() looks up a
 * ResolutionsWeightRepository, hands it to the module's create method and rejects a null result.
 */
package com.alnorel.android.videoquality;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.repositories.ResolutionsWeightRepository;

public final class VideoQualityModule_ProvideUpdateVideoModesWeightsOnNewGameSessionUseCaseFactory implements Factory<UpdateVideoModesWeightsOnNewGameSessionUseCase> {
    /**
     * Same repository type as the IsAllowable and downscale weight factories use; whether they all
     * see one object depends on how the repository provider is scoped.
     */
    private final Provider<ResolutionsWeightRepository> repositoryProvider;

    public VideoQualityModule_ProvideUpdateVideoModesWeightsOnNewGameSessionUseCaseFactory(Provider<ResolutionsWeightRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static VideoQualityModule_ProvideUpdateVideoModesWeightsOnNewGameSessionUseCaseFactory create(Provider<ResolutionsWeightRepository> repositoryProvider) {
        return new VideoQualityModule_ProvideUpdateVideoModesWeightsOnNewGameSessionUseCaseFactory(repositoryProvider);
    }

    /**
     * Callable directly with a repository in hand; checkNotNullFromProvides throws
     * NullPointerException when the module returns null, so a null use case never reaches the
     * graph.
     */
    public static UpdateVideoModesWeightsOnNewGameSessionUseCase provideUpdateVideoModesWeightsOnNewGameSessionUseCase(ResolutionsWeightRepository resolutionsWeightRepository) {
        UpdateVideoModesWeightsOnNewGameSessionUseCase createUpdateVideoModesWeightsOnNewGameSessionUseCase = VideoQualityModule.INSTANCE.createUpdateVideoModesWeightsOnNewGameSessionUseCase(resolutionsWeightRepository);
        Preconditions.checkNotNullFromProvides(createUpdateVideoModesWeightsOnNewGameSessionUseCase);
        return createUpdateVideoModesWeightsOnNewGameSessionUseCase;
    }

    @Override
    public UpdateVideoModesWeightsOnNewGameSessionUseCase get() {
        // The repository is resolved fresh on every call.
        return provideUpdateVideoModesWeightsOnNewGameSessionUseCase(repositoryProvider.get());
    }
}
