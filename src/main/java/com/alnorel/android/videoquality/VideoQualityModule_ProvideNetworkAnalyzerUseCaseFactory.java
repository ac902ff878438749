package com.alnorel.android.videoquality;

import dagger.internal.Factory;
import com.symetec.cp8;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Produces NetworkAnalyzerUseCase from the cp8 passed as lifecycle. It has the same shape as the
 * CollectStatisticsUseCase factory.
 */
public final class VideoQualityModule_ProvideNetworkAnalyzerUseCaseFactory implements Factory<NetworkAnalyzerUseCase> {
    private final Provider<cp8> provider;

    public VideoQualityModule_ProvideNetworkAnalyzerUseCaseFactory(Provider<cp8> provider) {
        this.provider = provider;
    }

    public static VideoQualityModule_ProvideNetworkAnalyzerUseCaseFactory create(Provider<cp8> provider) {
        return new VideoQualityModule_ProvideNetworkAnalyzerUseCaseFactory(provider);
    }

    public static NetworkAnalyzerUseCase provideNetworkAnalyzerUseCase(cp8 lifecycle) {
        NetworkAnalyzerUseCase createNetworkAnalyzerUseCase = VideoQualityModule.INSTANCE.createNetworkAnalyzerUseCase(lifecycle);
        Preconditions.checkNotNullFromProvides(createNetworkAnalyzerUseCase);
        return createNetworkAnalyzerUseCase;
    }

    @Override
    public NetworkAnalyzerUseCase get() {
        // provider.get() runs on each call, so nothing is held between calls.
        return provideNetworkAnalyzerUseCase(provider.get());
    }
}
