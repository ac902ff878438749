/*
 * Dagger factory: get() queries the stored provider and passes the result through the static
 * provide method, which rejects a null result.
 */
package com.alnorel.android.videoquality;

import dagger.internal.Factory;
import com.symetec.RtcpStatisticProvider;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds CollectStatisticsUseCase through VideoQualityModule.INSTANCE from the RtcpStatisticProvider that the
 * provider supplies as lifecycle.
 */
public final class VideoQualityModule_ProvideCollectStatisticsUseCaseFactory implements Factory<CollectStatisticsUseCase> {
    /**
     * Not resolved at construction; each get() asks it again, so the scoping of the provider
     * decides how long its result lives.
     */
    private final Provider<RtcpStatisticProvider> provider;

    public VideoQualityModule_ProvideCollectStatisticsUseCaseFactory(Provider<RtcpStatisticProvider> provider) {
        this.provider = provider;
    }

    public static VideoQualityModule_ProvideCollectStatisticsUseCaseFactory create(Provider<RtcpStatisticProvider> provider) {
        return new VideoQualityModule_ProvideCollectStatisticsUseCaseFactory(provider);
    }

    /**
     * Static, so callers that already hold an RtcpStatisticProvider can skip the Provider;
     * checkNotNullFromProvides throws NullPointerException if the module returns null.
     */
    public static CollectStatisticsUseCase provideCollectStatisticsUseCase(RtcpStatisticProvider lifecycle) {
        CollectStatisticsUseCase collectStatisticsUseCase = VideoQualityModule.INSTANCE.createCollectStatisticsUseCase(lifecycle);
        Preconditions.checkNotNullFromProvides(collectStatisticsUseCase);
        return collectStatisticsUseCase;
    }

    @Override
    public CollectStatisticsUseCase get() {
        return provideCollectStatisticsUseCase(this.provider.get());
    }
}
