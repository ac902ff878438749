package com.alnorel.android.videoquality;

import com.facebook.network.connectionclass.ConnectionClassManager;
import com.symetec.ag3;
import com.symetec.gx7;

public final class VideoQualityModule_ProvideConnectionClassManagerFactory implements ag3<ConnectionClassManager> {
    /**
     * Holder idiom: the JVM creates INSTANCE once, on the first create() call. Class
     * initialisation makes this thread-safe without locking.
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

    /**
     * Takes no dependencies. Whether the module hands back one shared manager is decided in
     * VideoQualityModule, not here.
     */
    public static ConnectionClassManager provideConnectionClassManager() {
        ConnectionClassManager connectionClassManager = VideoQualityModule.INSTANCE.provideConnectionClassManager();
        gx7.e(connectionClassManager);
        return connectionClassManager;
    }

    @Override
    public ConnectionClassManager get() {
        return provideConnectionClassManager();
    }
}
