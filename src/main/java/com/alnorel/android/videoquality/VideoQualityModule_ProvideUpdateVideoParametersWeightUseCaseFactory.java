package com.alnorel.android.videoquality;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.alnorel.android.repositories.ResolutionsWeightRepository;

/**
 * The name says UpdateVideoParametersWeight, but the product is
 * UpdateVideoParametersWeightOnDownscaleUseCase. The video quality factory takes it as
 * weightDownscaleProvider.
 */
public final class VideoQualityModule_ProvideUpdateVideoParametersWeightUseCaseFactory implements ag3<UpdateVideoParametersWeightOnDownscaleUseCase> {
    private final d48<ResolutionsWeightRepository> repositoryProvider;

    public VideoQualityModule_ProvideUpdateVideoParametersWeightUseCaseFactory(d48<ResolutionsWeightRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static VideoQualityModule_ProvideUpdateVideoParametersWeightUseCaseFactory create(d48<ResolutionsWeightRepository> repositoryProvider) {
        return new VideoQualityModule_ProvideUpdateVideoParametersWeightUseCaseFactory(repositoryProvider);
    }

    /**
     * Needs only the repository. The module method name,
     * createUpdateVideoParametersWeightOnDownscaleUseCase, differs from this method's name.
     */
    public static UpdateVideoParametersWeightOnDownscaleUseCase provideUpdateVideoParametersWeightUseCase(ResolutionsWeightRepository resolutionsWeightRepository) {
        UpdateVideoParametersWeightOnDownscaleUseCase createUpdateVideoParametersWeightOnDownscaleUseCase = VideoQualityModule.INSTANCE.createUpdateVideoParametersWeightOnDownscaleUseCase(resolutionsWeightRepository);
        gx7.e(createUpdateVideoParametersWeightOnDownscaleUseCase);
        return createUpdateVideoParametersWeightOnDownscaleUseCase;
    }

    @Override
    public UpdateVideoParametersWeightOnDownscaleUseCase get() {
        return provideUpdateVideoParametersWeightUseCase(repositoryProvider.get());
    }
}
