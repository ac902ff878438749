/*
 * Supplies the HttpDataSource.Factory from the module's no-argument provideHttpDataSourceFactory,
 * rejecting null. With no dependencies the factory holds no state, so create() returns one shared
 * instance instead of building a new one.
 */
package com.alnorel.android.screens.care.fullscreen.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.google.android.exoplayer2.upstream.HttpDataSource;

public final class CareVideoExoPlayerModule_ProvideHttpDataSourceFactoryFactory implements Factory<HttpDataSource.Factory> {
    @Override
    public HttpDataSource.Factory get() {
        return proxyProvideHttpDataSourceFactory();
    }

    public static CareVideoExoPlayerModule_ProvideHttpDataSourceFactoryFactory create() {
        return InstanceHolder.getInstance();
    }

    public static HttpDataSource.Factory proxyProvideHttpDataSourceFactory() {
        return Preconditions.checkNotNullFromProvides(CareVideoExoPlayerModule.INSTANCE.provideHttpDataSourceFactory());
    }

    /**
     * The holder class is initialised on the first call to getInstance, so the shared factory is
     * created lazily and exactly once under class initialisation rules.
     */
    private static final class InstanceHolder {
        private static final CareVideoExoPlayerModule_ProvideHttpDataSourceFactoryFactory INSTANCE = new CareVideoExoPlayerModule_ProvideHttpDataSourceFactoryFactory();

        static CareVideoExoPlayerModule_ProvideHttpDataSourceFactoryFactory getInstance() {
            return INSTANCE;
        }
    }
}
