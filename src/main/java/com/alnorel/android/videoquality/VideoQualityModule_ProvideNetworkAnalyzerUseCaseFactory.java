package com.alnorel.android.videoquality;

import com.symetec.ag3;
import com.symetec.cp8;
import com.symetec.d48;
import com.symetec.gx7;

/**
 * Produces NetworkAnalyzerUseCase from the cp8 passed as lifecycle. It has the same shape as the
 * CollectStatisticsUseCase factory.
 */
public final class VideoQualityModule_ProvideNetworkAnalyzerUseCaseFactory implements ag3<NetworkAnalyzerUseCase> {
    private final d48<cp8> provider;

    public VideoQualityModule_ProvideNetworkAnalyzerUseCaseFactory(d48<cp8> provider) {
        this.provider = provider;
    }

    public static VideoQualityModule_ProvideNetworkAnalyzerUseCaseFactory create(d48<cp8> provider) {
        return new VideoQualityModule_ProvideNetworkAnalyzerUseCaseFactory(provider);
    }

    public static NetworkAnalyzerUseCase provideNetworkAnalyzerUseCase(cp8 lifecycle) {
        NetworkAnalyzerUseCase createNetworkAnalyzerUseCase = VideoQualityModule.INSTANCE.createNetworkAnalyzerUseCase(lifecycle);
        gx7.e(createNetworkAnalyzerUseCase);
        return createNetworkAnalyzerUseCase;
    }

    @Override
    public NetworkAnalyzerUseCase get() {
        // provider.get() runs on each call, so nothing is held between calls.
        return provideNetworkAnalyzerUseCase(provider.get());
    }
}
