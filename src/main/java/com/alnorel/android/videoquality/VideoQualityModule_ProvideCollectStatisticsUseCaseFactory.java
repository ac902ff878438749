package com.alnorel.android.videoquality;

import dagger.internal.Factory;
import com.symetec.cp8;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds CollectStatisticsUseCase through VideoQualityModule.INSTANCE from the cp8 that the
 * provider supplies as lifecycle.
 */
public final class VideoQualityModule_ProvideCollectStatisticsUseCaseFactory implements Factory<CollectStatisticsUseCase> {
    private final Provider<cp8> provider;

    public VideoQualityModule_ProvideCollectStatisticsUseCaseFactory(Provider<cp8> provider) {
        this.provider = provider;
    }

    public static VideoQualityModule_ProvideCollectStatisticsUseCaseFactory create(Provider<cp8> provider) {
        return new VideoQualityModule_ProvideCollectStatisticsUseCaseFactory(provider);
    }

    public static CollectStatisticsUseCase provideCollectStatisticsUseCase(cp8 lifecycle) {
        CollectStatisticsUseCase collectStatisticsUseCase = VideoQualityModule.INSTANCE.createCollectStatisticsUseCase(lifecycle);
        Preconditions.checkNotNullFromProvides(collectStatisticsUseCase);
        return collectStatisticsUseCase;
    }

    @Override
    public CollectStatisticsUseCase get() {
        return provideCollectStatisticsUseCase(this.provider.get());
    }
}
