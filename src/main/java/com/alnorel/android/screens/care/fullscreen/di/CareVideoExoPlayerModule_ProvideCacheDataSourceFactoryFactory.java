/*
 * Builds the CacheDataSource.Factory from two inputs taken in different ways. The upstream
 * DataSource.Factory is resolved at once. The Cache is wrapped so that it is not fetched until
 * something calls get() on the Lazy. A fresh Lazy is made on every get(), so each returned cache
 * factory holds its own wrapper, and within one wrapper the cache is fetched at most once.
 */
package com.alnorel.android.screens.care.fullscreen.di;

import dagger.Lazy;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import com.google.android.exoplayer2.upstream.DataSource;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.android.exoplayer2.upstream.cache.Cache;

/**
 * Wraps the upstream DataSource.Factory and the Cache into the CacheDataSource.Factory that the media source factory takes.
 */
public final class CareVideoExoPlayerModule_ProvideCacheDataSourceFactoryFactory implements Factory<CacheDataSource.Factory> {
    private final Provider<DataSource.Factory> upstreamFactoryProvider;

    private final Provider<Cache> cacheProvider;

    public CareVideoExoPlayerModule_ProvideCacheDataSourceFactoryFactory(
            Provider<DataSource.Factory> upstreamFactoryProvider,
            Provider<Cache> cacheProvider) {
        this.upstreamFactoryProvider = upstreamFactoryProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public CacheDataSource.Factory get() {
        // The cache provider goes through DoubleCheck.lazy instead of get(), matching the Lazy parameter the
        // module expects.
        return proxyProvideCacheDataSourceFactory(upstreamFactoryProvider.get(), DoubleCheck.lazy(cacheProvider));
    }

    public static CareVideoExoPlayerModule_ProvideCacheDataSourceFactoryFactory create(
            Provider<DataSource.Factory> upstreamFactoryProvider,
            Provider<Cache> cacheProvider) {
        return new CareVideoExoPlayerModule_ProvideCacheDataSourceFactoryFactory(upstreamFactoryProvider, cacheProvider);
    }

    /**
     * Takes the Lazy as given, so a caller passing its own Lazy controls when, and whether, the
     * cache is created. A null module result throws.
     */
    public static CacheDataSource.Factory proxyProvideCacheDataSourceFactory(DataSource.Factory upstreamFactory, Lazy<Cache> cache) {
        return Preconditions.checkNotNullFromProvides(CareVideoExoPlayerModule.INSTANCE.provideCacheDataSourceFactoryBuilder(upstreamFactory, cache));
    }
}
