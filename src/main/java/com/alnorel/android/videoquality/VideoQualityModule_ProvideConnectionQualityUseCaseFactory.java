/*
 * Dagger factory that resolves a DeviceBandwidthSampler and a ConnectionClassManager and passes
 * both to the module to build ConnectionQualityUseCase. Both providers stay unresolved until
 * get(), and the null check in the static method stops a null result from reaching injection.
 */
package com.alnorel.android.videoquality;

import com.facebook.network.connectionclass.ConnectionClassManager;
import com.facebook.network.connectionclass.DeviceBandwidthSampler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class VideoQualityModule_ProvideConnectionQualityUseCaseFactory implements Factory<ConnectionQualityUseCase> {
    private final Provider<DeviceBandwidthSampler> samplerProvider;
    private final Provider<ConnectionClassManager> managerProvider;

    /**
     * Argument order matters: the sampler comes first and the manager second, matching the order
     * the module method takes them.
     */
    public VideoQualityModule_ProvideConnectionQualityUseCaseFactory(Provider<DeviceBandwidthSampler> samplerProvider, Provider<ConnectionClassManager> managerProvider) {
        this.samplerProvider = samplerProvider;
        this.managerProvider = managerProvider;
    }

    public static VideoQualityModule_ProvideConnectionQualityUseCaseFactory create(Provider<DeviceBandwidthSampler> samplerProvider, Provider<ConnectionClassManager> managerProvider) {
        return new VideoQualityModule_ProvideConnectionQualityUseCaseFactory(samplerProvider, managerProvider);
    }

    /**
     * Usable without providers when both objects are already at hand.
     */
    public static ConnectionQualityUseCase provideConnectionQualityUseCase(DeviceBandwidthSampler deviceBandwidthSampler, ConnectionClassManager connectionClassManager) {
        ConnectionQualityUseCase createConnectionQualityUseCase = VideoQualityModule.INSTANCE.createConnectionQualityUseCase(deviceBandwidthSampler, connectionClassManager);
        Preconditions.checkNotNullFromProvides(createConnectionQualityUseCase);
        return createConnectionQualityUseCase;
    }

    @Override
    public ConnectionQualityUseCase get() {
        // Both providers are queried on every call, the sampler before the manager, because Java
        // evaluates arguments left to right.
        return provideConnectionQualityUseCase(samplerProvider.get(), managerProvider.get());
    }
}
