package com.alnorel.android.screens.care.fullscreen.di;

import com.symetec.ag3;
import com.symetec.gx7;
import com.symetec.sg2;

/**
 * Stateless like the http factory, so every create() returns the same instance.
 */
public final class CareVideoExoPlayerModule_ProvideLoadControlFactory implements ag3<sg2> {
    @Override
    public sg2 get() {
        return proxyProvideLoadControl();
    }

    public static CareVideoExoPlayerModule_ProvideLoadControlFactory create() {
        return InstanceHolder.getInstance();
    }

    public static sg2 proxyProvideLoadControl() {
        return gx7.e(CareVideoExoPlayerModule.INSTANCE.provideLoadControl());
    }

    /**
     * The instance is built on the first create() call and only once, under the JVM's class
     * initialization.
     */
    private static final class InstanceHolder {
        private static final CareVideoExoPlayerModule_ProvideLoadControlFactory INSTANCE = new CareVideoExoPlayerModule_ProvideLoadControlFactory();

        static CareVideoExoPlayerModule_ProvideLoadControlFactory getInstance() {
            return INSTANCE;
        }
    }
}
