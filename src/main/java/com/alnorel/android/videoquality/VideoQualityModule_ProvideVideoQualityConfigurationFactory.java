/*
 * Dependency-free Dagger factory for VideoQualityConfiguration, shared as one lazily created
 * instance.
 */
package com.alnorel.android.videoquality;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoQualityModule_ProvideVideoQualityConfigurationFactory implements Factory<VideoQualityConfiguration> {
    private static final class InstanceHolder {
        /**
         * Created on the first instance() call; class initialization makes that happen only once.
         */
        private static final VideoQualityModule_ProvideVideoQualityConfigurationFactory INSTANCE = new VideoQualityModule_ProvideVideoQualityConfigurationFactory();

        static VideoQualityModule_ProvideVideoQualityConfigurationFactory instance() {
            return INSTANCE;
        }
    }

    public static VideoQualityModule_ProvideVideoQualityConfigurationFactory create() {
        return InstanceHolder.instance();
    }

    /**
     * Goes through the module rather than calling VideoQualityConfiguration.create() directly; the
     * null check throws NullPointerException if the module returns null.
     */
    public static VideoQualityConfiguration provideVideoQualityConfiguration() {
        VideoQualityConfiguration videoQualityConfiguration = VideoQualityModule.INSTANCE.provideVideoQualityConfiguration();
        Preconditions.checkNotNullFromProvides(videoQualityConfiguration);
        return videoQualityConfiguration;
    }

    @Override
    public VideoQualityConfiguration get() {
        // Each call asks the module again.
        return provideVideoQualityConfiguration();
    }
}
