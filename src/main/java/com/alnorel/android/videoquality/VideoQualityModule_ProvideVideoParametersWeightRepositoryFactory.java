/*
 * Dagger factory that builds the ResolutionsWeightRepository from an Android Context; three of the
 * use-case factories here depend on that repository type.
 */
package com.alnorel.android.videoquality;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.repositories.ResolutionsWeightRepository;

public final class VideoQualityModule_ProvideVideoParametersWeightRepositoryFactory implements Factory<ResolutionsWeightRepository> {
    /**
     * The Context is resolved only when get() runs, not when the factory is built.
     */
    private final Provider<Context> contextProvider;

    public VideoQualityModule_ProvideVideoParametersWeightRepositoryFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static VideoQualityModule_ProvideVideoParametersWeightRepositoryFactory create(Provider<Context> contextProvider) {
        return new VideoQualityModule_ProvideVideoParametersWeightRepositoryFactory(contextProvider);
    }

    /**
     * Named provideVideoParametersWeightRepository but calls provideResolutionsWeightRepository on
     * the module; a null return throws NullPointerException.
     */
    public static ResolutionsWeightRepository provideVideoParametersWeightRepository(Context context) {
        ResolutionsWeightRepository provideResolutionsWeightRepository = VideoQualityModule.INSTANCE.provideResolutionsWeightRepository(context);
        Preconditions.checkNotNullFromProvides(provideResolutionsWeightRepository);
        return provideResolutionsWeightRepository;
    }

    @Override
    public ResolutionsWeightRepository get() {
        // One Context lookup and one module call per get().
        return provideVideoParametersWeightRepository(contextProvider.get());
    }
}
