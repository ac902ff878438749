package com.alnorel.android.videoquality;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.alnorel.android.repositories.ResolutionsWeightRepository;

/**
 * The factory name says VideoParameters, but it yields IsAllowableVideoModeUseCase, built from
 * ResolutionsWeightRepository via createIsAllowableVideoModeUseCase.
 */
public final class VideoQualityModule_ProvideIsAllowableVideoParametersUseCaseFactory implements ag3<IsAllowableVideoModeUseCase> {
    private final d48<ResolutionsWeightRepository> repositoryProvider;

    public VideoQualityModule_ProvideIsAllowableVideoParametersUseCaseFactory(d48<ResolutionsWeightRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static VideoQualityModule_ProvideIsAllowableVideoParametersUseCaseFactory create(d48<ResolutionsWeightRepository> repositoryProvider) {
        return new VideoQualityModule_ProvideIsAllowableVideoParametersUseCaseFactory(repositoryProvider);
    }

    public static IsAllowableVideoModeUseCase provideIsAllowableVideoParametersUseCase(ResolutionsWeightRepository resolutionsWeightRepository) {
        IsAllowableVideoModeUseCase createIsAllowableVideoModeUseCase = VideoQualityModule.INSTANCE.createIsAllowableVideoModeUseCase(resolutionsWeightRepository);
        gx7.e(createIsAllowableVideoModeUseCase);
        return createIsAllowableVideoModeUseCase;
    }

    @Override
    public IsAllowableVideoModeUseCase get() {
        // The repository is fetched from its provider on every call, not cached in the factory.
        return provideIsAllowableVideoParametersUseCase(repositoryProvider.get());
    }
}
