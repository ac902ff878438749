package com.alnorel.android.videoquality;

import com.symetec.ag3;
import com.symetec.cp8;
import com.symetec.d48;
import com.symetec.gx7;

/**
 * Builds CollectStatisticsUseCase through VideoQualityModule.INSTANCE from the cp8 that the
 * provider supplies as lifecycle.
 */
public final class VideoQualityModule_ProvideCollectStatisticsUseCaseFactory implements ag3<CollectStatisticsUseCase> {
    private final d48<cp8> provider;

    public VideoQualityModule_ProvideCollectStatisticsUseCaseFactory(d48<cp8> provider) {
        this.provider = provider;
    }

    public static VideoQualityModule_ProvideCollectStatisticsUseCaseFactory create(d48<cp8> provider) {
        return new VideoQualityModule_ProvideCollectStatisticsUseCaseFactory(provider);
    }

    public static CollectStatisticsUseCase provideCollectStatisticsUseCase(cp8 lifecycle) {
        CollectStatisticsUseCase collectStatisticsUseCase = VideoQualityModule.INSTANCE.createCollectStatisticsUseCase(lifecycle);
        gx7.e(collectStatisticsUseCase);
        return collectStatisticsUseCase;
    }

    @Override
    public CollectStatisticsUseCase get() {
        return provideCollectStatisticsUseCase(this.provider.get());
    }
}
