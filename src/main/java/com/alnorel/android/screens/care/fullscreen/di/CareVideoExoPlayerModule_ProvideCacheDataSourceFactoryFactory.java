package com.alnorel.android.screens.care.fullscreen.di;

import com.symetec.ag3;
import com.symetec.bq0;
import com.symetec.cf5;
import com.symetec.d48;
import com.symetec.g52;
import com.symetec.gx7;
import com.symetec.rx2;
import com.symetec.zp0;

/**
 * Wraps the upstream g52.a and the zp0 into the bq0.c that the media source factory takes.
 */
public final class CareVideoExoPlayerModule_ProvideCacheDataSourceFactoryFactory implements ag3<bq0.c> {
    private final d48<g52.a> upstreamFactoryProvider;

    private final d48<zp0> cacheProvider;

    public CareVideoExoPlayerModule_ProvideCacheDataSourceFactoryFactory(
            d48<g52.a> upstreamFactoryProvider,
            d48<zp0> cacheProvider) {
        this.upstreamFactoryProvider = upstreamFactoryProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public bq0.c get() {
        // The cache provider goes through rx2.b instead of get(), matching the cf5 parameter the
        // module expects.
        return proxyProvideCacheDataSourceFactory(upstreamFactoryProvider.get(), rx2.b(cacheProvider));
    }

    public static CareVideoExoPlayerModule_ProvideCacheDataSourceFactoryFactory create(
            d48<g52.a> upstreamFactoryProvider,
            d48<zp0> cacheProvider) {
        return new CareVideoExoPlayerModule_ProvideCacheDataSourceFactoryFactory(upstreamFactoryProvider, cacheProvider);
    }

    public static bq0.c proxyProvideCacheDataSourceFactory(g52.a upstreamFactory, cf5<zp0> cache) {
        return gx7.e(CareVideoExoPlayerModule.INSTANCE.provideCacheDataSourceFactory(upstreamFactory, cache));
    }
}
