package com.alnorel.android.videoquality;

import com.symetec.ag3;
import com.symetec.gx7;

/**
 * A no-argument factory, kept as one lazily created instance through the holder.
 */
public final class VideoQualityModule_ProvideVideoQualityConfigurationFactory implements ag3<VideoQualityConfiguration> {
    private static final class InstanceHolder {
        private static final VideoQualityModule_ProvideVideoQualityConfigurationFactory INSTANCE = new VideoQualityModule_ProvideVideoQualityConfigurationFactory();

        static VideoQualityModule_ProvideVideoQualityConfigurationFactory instance() {
            return INSTANCE;
        }
    }

    public static VideoQualityModule_ProvideVideoQualityConfigurationFactory create() {
        return InstanceHolder.instance();
    }

    /**
     * Delegates to the module. VideoQualityConfiguration has a private constructor, so the module
     * must obtain it through create().
     */
    public static VideoQualityConfiguration provideVideoQualityConfiguration() {
        VideoQualityConfiguration videoQualityConfiguration = VideoQualityModule.INSTANCE.provideVideoQualityConfiguration();
        gx7.e(videoQualityConfiguration);
        return videoQualityConfiguration;
    }

    @Override
    public VideoQualityConfiguration get() {
        return provideVideoQualityConfiguration();
    }
}
