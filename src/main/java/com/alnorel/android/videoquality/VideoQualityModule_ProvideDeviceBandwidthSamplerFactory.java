/*
 * Dependency-free Dagger factory for DeviceBandwidthSampler, shared through a single lazily
 * created instance.
 */
package com.alnorel.android.videoquality;

import com.facebook.network.connectionclass.DeviceBandwidthSampler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoQualityModule_ProvideDeviceBandwidthSamplerFactory implements Factory<DeviceBandwidthSampler> {
    private static final class InstanceHolder {
        /**
         * Built on the first instance() call; JVM class initialization creates it only once.
         */
        private static final VideoQualityModule_ProvideDeviceBandwidthSamplerFactory INSTANCE = new VideoQualityModule_ProvideDeviceBandwidthSamplerFactory();

        static VideoQualityModule_ProvideDeviceBandwidthSamplerFactory instance() {
            return INSTANCE;
        }
    }

    public static VideoQualityModule_ProvideDeviceBandwidthSamplerFactory create() {
        return InstanceHolder.instance();
    }

    /**
     * checkNotNullFromProvides throws NullPointerException if the module returns null, so this
     * path never hands out null.
     */
    public static DeviceBandwidthSampler provideDeviceBandwidthSampler() {
        DeviceBandwidthSampler deviceBandwidthSampler = VideoQualityModule.INSTANCE.provideDeviceBandwidthSampler();
        Preconditions.checkNotNullFromProvides(deviceBandwidthSampler);
        return deviceBandwidthSampler;
    }

    @Override
    public DeviceBandwidthSampler get() {
        // Calls the module anew on every get().
        return provideDeviceBandwidthSampler();
    }
}
