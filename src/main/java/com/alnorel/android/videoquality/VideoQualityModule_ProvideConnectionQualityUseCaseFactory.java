package com.alnorel.android.videoquality;

import com.facebook.network.connectionclass.ConnectionClassManager;
import com.facebook.network.connectionclass.DeviceBandwidthSampler;
import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;

/**
 * Combines a DeviceBandwidthSampler and a ConnectionClassManager into ConnectionQualityUseCase.
 */
public final class VideoQualityModule_ProvideConnectionQualityUseCaseFactory implements ag3<ConnectionQualityUseCase> {
    private final d48<DeviceBandwidthSampler> samplerProvider;
    private final d48<ConnectionClassManager> managerProvider;

    /**
     * Order is sampler then manager, here, in create() and in the module call. The two providers
     * have different generic types, so swapping them fails to compile.
     */
    public VideoQualityModule_ProvideConnectionQualityUseCaseFactory(d48<DeviceBandwidthSampler> samplerProvider, d48<ConnectionClassManager> managerProvider) {
        this.samplerProvider = samplerProvider;
        this.managerProvider = managerProvider;
    }

    public static VideoQualityModule_ProvideConnectionQualityUseCaseFactory create(d48<DeviceBandwidthSampler> samplerProvider, d48<ConnectionClassManager> managerProvider) {
        return new VideoQualityModule_ProvideConnectionQualityUseCaseFactory(samplerProvider, managerProvider);
    }

    public static ConnectionQualityUseCase provideConnectionQualityUseCase(DeviceBandwidthSampler deviceBandwidthSampler, ConnectionClassManager connectionClassManager) {
        ConnectionQualityUseCase createConnectionQualityUseCase = VideoQualityModule.INSTANCE.createConnectionQualityUseCase(deviceBandwidthSampler, connectionClassManager);
        gx7.e(createConnectionQualityUseCase);
        return createConnectionQualityUseCase;
    }

    @Override
    public ConnectionQualityUseCase get() {
        // Both providers are read on each get(), the sampler first.
        return provideConnectionQualityUseCase(samplerProvider.get(), managerProvider.get());
    }
}
