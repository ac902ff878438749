/*
 * Dagger factory producing UpdateVideoParametersWeightOnDownscaleUseCase from a
 * ResolutionsWeightRepository through the module's
 * createUpdateVideoParametersWeightOnDownscaleUseCase method.
 */
package com.alnorel.android.videoquality;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.repositories.ResolutionsWeightRepository;

public final class VideoQualityModule_ProvideUpdateVideoParametersWeightUseCaseFactory implements Factory<UpdateVideoParametersWeightOnDownscaleUseCase> {
    /**
     * Held unresolved; get() queries it each time, so which repository instance arrives depends on
     * the provider's scoping.
     */
    private final Provider<ResolutionsWeightRepository> repositoryProvider;

    public VideoQualityModule_ProvideUpdateVideoParametersWeightUseCaseFactory(Provider<ResolutionsWeightRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static VideoQualityModule_ProvideUpdateVideoParametersWeightUseCaseFactory create(Provider<ResolutionsWeightRepository> repositoryProvider) {
        return new VideoQualityModule_ProvideUpdateVideoParametersWeightUseCaseFactory(repositoryProvider);
    }

    /**
     * Static path for callers with a repository ready; a null from the module becomes a
     * NullPointerException instead of being returned.
     */
    public static UpdateVideoParametersWeightOnDownscaleUseCase provideUpdateVideoParametersWeightUseCase(ResolutionsWeightRepository resolutionsWeightRepository) {
        UpdateVideoParametersWeightOnDownscaleUseCase createUpdateVideoParametersWeightOnDownscaleUseCase = VideoQualityModule.INSTANCE.createUpdateVideoParametersWeightOnDownscaleUseCase(resolutionsWeightRepository);
        Preconditions.checkNotNullFromProvides(createUpdateVideoParametersWeightOnDownscaleUseCase);
        return createUpdateVideoParametersWeightOnDownscaleUseCase;
    }

    @Override
    public UpdateVideoParametersWeightOnDownscaleUseCase get() {
        // This is the type the VideoQualityUseCase factory takes as its fourth dependency.
        return provideUpdateVideoParametersWeightUseCase(repositoryProvider.get());
    }
}
