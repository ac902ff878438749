/*
 * Produces the DrmSessionManagerProvider by resolving an HttpDataSource.Factory and passing it to
 * the module's provideDrmSessionManagerProvider. A null result from that method is rejected with a
 * NullPointerException. The http factory is resolved on each get(), so every call uses whatever
 * that provider returns at that moment.
 */
package com.alnorel.android.screens.care.fullscreen.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider;

/**
 * Built from the same HttpDataSource.Factory type that also feeds the upstream data source factory. A change to
 * that http factory therefore affects both media loading and this DrmSessionManagerProvider.
 */
public final class CareVideoExoPlayerModule_ProvideDrmSessionManagerProviderFactory implements Factory<DrmSessionManagerProvider> {
    private final Provider<HttpDataSource.Factory> httpDataSourceFactoryProvider;

    public CareVideoExoPlayerModule_ProvideDrmSessionManagerProviderFactory(
            Provider<HttpDataSource.Factory> httpDataSourceFactoryProvider) {
        this.httpDataSourceFactoryProvider = httpDataSourceFactoryProvider;
    }

    @Override
    public DrmSessionManagerProvider get() {
        // This is the only dependency. A failure inside the http factory provider surfaces here,
        // before the module method is reached.
        return proxyProvideDrmSessionManagerProvider(httpDataSourceFactoryProvider.get());
    }

    public static CareVideoExoPlayerModule_ProvideDrmSessionManagerProviderFactory create(
            Provider<HttpDataSource.Factory> httpDataSourceFactoryProvider) {
        // Stores the provider without resolving it.
        return new CareVideoExoPlayerModule_ProvideDrmSessionManagerProviderFactory(httpDataSourceFactoryProvider);
    }

    public static DrmSessionManagerProvider proxyProvideDrmSessionManagerProvider(HttpDataSource.Factory httpDataSourceFactory) {
        return Preconditions.checkNotNullFromProvides(CareVideoExoPlayerModule.INSTANCE.provideDrmSessionManagerProvider(httpDataSourceFactory));
    }
}
