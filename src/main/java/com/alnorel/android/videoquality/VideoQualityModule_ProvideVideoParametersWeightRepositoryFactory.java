package com.alnorel.android.videoquality;

import android.content.Context;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.alnorel.android.repositories.ResolutionsWeightRepository;

/**
 * Names differ: provideVideoParametersWeightRepository here calls
 * provideResolutionsWeightRepository on the module. Both yield ResolutionsWeightRepository.
 */
public final class VideoQualityModule_ProvideVideoParametersWeightRepositoryFactory implements ag3<ResolutionsWeightRepository> {
    private final d48<Context> contextProvider;

    public VideoQualityModule_ProvideVideoParametersWeightRepositoryFactory(d48<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static VideoQualityModule_ProvideVideoParametersWeightRepositoryFactory create(d48<Context> contextProvider) {
        return new VideoQualityModule_ProvideVideoParametersWeightRepositoryFactory(contextProvider);
    }

    public static ResolutionsWeightRepository provideVideoParametersWeightRepository(Context context) {
        ResolutionsWeightRepository provideResolutionsWeightRepository = VideoQualityModule.INSTANCE.provideResolutionsWeightRepository(context);
        gx7.e(provideResolutionsWeightRepository);
        return provideResolutionsWeightRepository;
    }

    @Override
    public ResolutionsWeightRepository get() {
        // The Context comes from the provider on each get(). Which Context is supplied is set by
        // whoever built contextProvider.
        return provideVideoParametersWeightRepository(contextProvider.get());
    }
}
