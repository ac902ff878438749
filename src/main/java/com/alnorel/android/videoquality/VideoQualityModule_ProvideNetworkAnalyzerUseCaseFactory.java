/*
 * Dagger factory whose get() resolves the RtcpStatisticProvider each time and returns the
 * NetworkAnalyzerUseCase the module builds, after a null check.
 */
package com.alnorel.android.videoquality;

import dagger.internal.Factory;
import com.symetec.RtcpStatisticProvider;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Produces NetworkAnalyzerUseCase from the RtcpStatisticProvider passed as lifecycle. It has the same shape as the
 * CollectStatisticsUseCase factory.
 */
public final class VideoQualityModule_ProvideNetworkAnalyzerUseCaseFactory implements Factory<NetworkAnalyzerUseCase> {
    /**
     * Queried lazily and never in the constructor, so building this factory resolves nothing.
     */
    private final Provider<RtcpStatisticProvider> provider;

    public VideoQualityModule_ProvideNetworkAnalyzerUseCaseFactory(Provider<RtcpStatisticProvider> provider) {
        this.provider = provider;
    }

    public static VideoQualityModule_ProvideNetworkAnalyzerUseCaseFactory create(Provider<RtcpStatisticProvider> provider) {
        return new VideoQualityModule_ProvideNetworkAnalyzerUseCaseFactory(provider);
    }

    /**
     * The parameter named lifecycle is the RtcpStatisticProvider itself; a null module result
     * raises NullPointerException through checkNotNullFromProvides.
     */
    public static NetworkAnalyzerUseCase provideNetworkAnalyzerUseCase(RtcpStatisticProvider lifecycle) {
        NetworkAnalyzerUseCase createNetworkAnalyzerUseCase = VideoQualityModule.INSTANCE.createNetworkAnalyzerUseCase(lifecycle);
        Preconditions.checkNotNullFromProvides(createNetworkAnalyzerUseCase);
        return createNetworkAnalyzerUseCase;
    }

    @Override
    public NetworkAnalyzerUseCase get() {
        // Each call yields whatever the module creates for the current provider value.
        return provideNetworkAnalyzerUseCase(provider.get());
    }
}
