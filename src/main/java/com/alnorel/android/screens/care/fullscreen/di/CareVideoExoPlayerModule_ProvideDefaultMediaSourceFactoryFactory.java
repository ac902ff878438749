/*
 * Resolves the cache data source factory and the DRM session manager provider on each get() and
 * hands them, in that order, to the module's provideMediaSourceFactory. It throws a
 * NullPointerException if that method returns null. Both inputs lead back to a dependency of type
 * HttpDataSource.Factory: the DRM provider directly, and the cache factory through its upstream
 * data source factory.
 */
package com.alnorel.android.screens.care.fullscreen.di;

import dagger.internal.Factory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider;

/**
 * Combines the cache-backed CacheDataSource.Factory with the DrmSessionManagerProvider into the DefaultMediaSourceFactory used by the player factory, so the
 * player's media loading goes through this chain.
 */
public final class CareVideoExoPlayerModule_ProvideDefaultMediaSourceFactoryFactory implements Factory<DefaultMediaSourceFactory> {
    private final Provider<CacheDataSource.Factory> cacheDataSourceFactoryProvider;

    private final Provider<DrmSessionManagerProvider> drmSessionManagerProvider;

    public CareVideoExoPlayerModule_ProvideDefaultMediaSourceFactoryFactory(
            Provider<CacheDataSource.Factory> cacheDataSourceFactoryProvider,
            Provider<DrmSessionManagerProvider> drmSessionManagerProvider) {
        this.cacheDataSourceFactoryProvider = cacheDataSourceFactoryProvider;
        this.drmSessionManagerProvider = drmSessionManagerProvider;
    }

    @Override
    public DefaultMediaSourceFactory get() {
        // Each call resolves both inputs again. Whether the same cache factory is reused across
        // calls depends on how its provider is scoped.
        return proxyProvideDefaultMediaSourceFactory(cacheDataSourceFactoryProvider.get(), drmSessionManagerProvider.get());
    }

    public static CareVideoExoPlayerModule_ProvideDefaultMediaSourceFactoryFactory create(
            Provider<CacheDataSource.Factory> cacheDataSourceFactoryProvider,
            Provider<DrmSessionManagerProvider> drmSessionManagerProvider) {
        return new CareVideoExoPlayerModule_ProvideDefaultMediaSourceFactoryFactory(cacheDataSourceFactoryProvider, drmSessionManagerProvider);
    }

    /**
     * Static form for callers that already hold both objects; it reaches the same module method.
     */
    public static DefaultMediaSourceFactory proxyProvideDefaultMediaSourceFactory(CacheDataSource.Factory cacheDataSourceFactory, DrmSessionManagerProvider drmSessionManager) {
        return Preconditions.checkNotNullFromProvides(CareVideoExoPlayerModule.INSTANCE.provideMediaSourceFactory(cacheDataSourceFactory, drmSessionManager));
    }
}
