/*
 * Dependency-free Dagger factory for VideoQualityStatistUseCase, reached through a single shared
 * factory instance.
 */
package com.alnorel.android.videoquality;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoQualityModule_ProvideVideoQualityStatistUseCaseFactory implements Factory<VideoQualityStatistUseCase> {
    private static final class InstanceHolder {
        /**
         * The holder class defers creation to the first instance() call, and the JVM initializes
         * it once.
         */
        private static final VideoQualityModule_ProvideVideoQualityStatistUseCaseFactory INSTANCE = new VideoQualityModule_ProvideVideoQualityStatistUseCaseFactory();

        static VideoQualityModule_ProvideVideoQualityStatistUseCaseFactory instance() {
            return INSTANCE;
        }
    }

    public static VideoQualityModule_ProvideVideoQualityStatistUseCaseFactory create() {
        return InstanceHolder.instance();
    }

    /**
     * A null from the module triggers NullPointerException in checkNotNullFromProvides.
     */
    public static VideoQualityStatistUseCase provideVideoQualityStatistUseCase() {
        VideoQualityStatistUseCase videoQualityStatistUseCase = VideoQualityModule.INSTANCE.provideVideoQualityStatistUseCase();
        Preconditions.checkNotNullFromProvides(videoQualityStatistUseCase);
        return videoQualityStatistUseCase;
    }

    @Override
    public VideoQualityStatistUseCase get() {
        // The module decides whether repeated calls share one statistics object, and that matters
        // because the implementation shown here keeps a history of bitrate changes.
        return provideVideoQualityStatistUseCase();
    }
}
