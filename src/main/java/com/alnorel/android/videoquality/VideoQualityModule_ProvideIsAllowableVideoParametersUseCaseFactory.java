/*
 * Dagger factory that turns a ResolutionsWeightRepository into an IsAllowableVideoModeUseCase
 * through the module's createIsAllowableVideoModeUseCase method.
 */
package com.alnorel.android.videoquality;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.repositories.ResolutionsWeightRepository;

public final class VideoQualityModule_ProvideIsAllowableVideoParametersUseCaseFactory implements Factory<IsAllowableVideoModeUseCase> {
    /**
     * Resolved on each get(). The same repository type also feeds the two weight-update factories,
     * so its scoping decides whether all three share one repository.
     */
    private final Provider<ResolutionsWeightRepository> repositoryProvider;

    public VideoQualityModule_ProvideIsAllowableVideoParametersUseCaseFactory(Provider<ResolutionsWeightRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static VideoQualityModule_ProvideIsAllowableVideoParametersUseCaseFactory create(Provider<ResolutionsWeightRepository> repositoryProvider) {
        return new VideoQualityModule_ProvideIsAllowableVideoParametersUseCaseFactory(repositoryProvider);
    }

    /**
     * Static entry for callers that already have the repository; a null from the module ends in
     * NullPointerException.
     */
    public static IsAllowableVideoModeUseCase provideIsAllowableVideoParametersUseCase(ResolutionsWeightRepository resolutionsWeightRepository) {
        IsAllowableVideoModeUseCase createIsAllowableVideoModeUseCase = VideoQualityModule.INSTANCE.createIsAllowableVideoModeUseCase(resolutionsWeightRepository);
        Preconditions.checkNotNullFromProvides(createIsAllowableVideoModeUseCase);
        return createIsAllowableVideoModeUseCase;
    }

    @Override
    public IsAllowableVideoModeUseCase get() {
        // One repository lookup and one module call per get().
        return provideIsAllowableVideoParametersUseCase(repositoryProvider.get());
    }
}
