package com.alnorel.android.screens.care.fullscreen.di;

import com.symetec.ag3;
import com.symetec.gx7;
import com.symetec.pq4;

/**
 * Has no dependencies and no state, so create() always hands out one shared instance.
 */
public final class CareVideoExoPlayerModule_ProvideHttpDataSourceFactoryFactory implements ag3<pq4.b> {
    @Override
    public pq4.b get() {
        return proxyProvideHttpDataSourceFactory();
    }

    public static CareVideoExoPlayerModule_ProvideHttpDataSourceFactoryFactory create() {
        return InstanceHolder.getInstance();
    }

    public static pq4.b proxyProvideHttpDataSourceFactory() {
        return gx7.e(CareVideoExoPlayerModule.INSTANCE.provideHttpDataSourceFactory());
    }

    /**
     * The holder class is initialized only when getInstance is first called, and the JVM runs that
     * initialization once, even across threads.
     */
    private static final class InstanceHolder {
        private static final CareVideoExoPlayerModule_ProvideHttpDataSourceFactoryFactory INSTANCE = new CareVideoExoPlayerModule_ProvideHttpDataSourceFactoryFactory();

        static CareVideoExoPlayerModule_ProvideHttpDataSourceFactoryFactory getInstance() {
            return INSTANCE;
        }
    }
}
