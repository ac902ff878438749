/*
 * Stateless Dagger factory for ConnectionClassManager that takes no dependencies, so one shared
 * factory instance serves every caller.
 */
package com.alnorel.android.videoquality;

import com.facebook.network.connectionclass.ConnectionClassManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoQualityModule_ProvideConnectionClassManagerFactory implements Factory<ConnectionClassManager> {
    /**
     * Holder idiom: INSTANCE is created on the first instance() call, and class initialization
     * makes that creation happen once even when calls are concurrent.
     */
    private static final class InstanceHolder {
        private static final VideoQualityModule_ProvideConnectionClassManagerFactory INSTANCE = new VideoQualityModule_ProvideConnectionClassManagerFactory();

        static VideoQualityModule_ProvideConnectionClassManagerFactory instance() {
            return INSTANCE;
        }
    }

    public static VideoQualityModule_ProvideConnectionClassManagerFactory create() {
        return InstanceHolder.instance();
    }

    public static ConnectionClassManager provideConnectionClassManager() {
        ConnectionClassManager connectionClassManager = VideoQualityModule.INSTANCE.provideConnectionClassManager();
        Preconditions.checkNotNullFromProvides(connectionClassManager);
        return connectionClassManager;
    }

    @Override
    public ConnectionClassManager get() {
        // Each get() calls the module again; whether that yields a shared manager depends on the
        // module.
        return provideConnectionClassManager();
    }
}
