package com.alnorel.android.screens.care.fullscreen.di;

import com.symetec.ag3;
import com.symetec.bq0;
import com.symetec.d48;
import com.symetec.gx7;
import com.symetec.hh2;
import com.symetec.zz2;

/**
 * Combines the cache-backed bq0.c with the zz2 into the hh2 used by the player factory, so the
 * player's media loading goes through this chain.
 */
public final class CareVideoExoPlayerModule_ProvideDefaultMediaSourceFactoryFactory implements ag3<hh2> {
    private final d48<bq0.c> cacheDataSourceFactoryProvider;

    private final d48<zz2> drmSessionManagerProvider;

    public CareVideoExoPlayerModule_ProvideDefaultMediaSourceFactoryFactory(
            d48<bq0.c> cacheDataSourceFactoryProvider,
            d48<zz2> drmSessionManagerProvider) {
        this.cacheDataSourceFactoryProvider = cacheDataSourceFactoryProvider;
        this.drmSessionManagerProvider = drmSessionManagerProvider;
    }

    /**
     * Both providers are resolved on each call, in constructor order.
     */
    @Override
    public hh2 get() {
        return proxyProvideDefaultMediaSourceFactory(cacheDataSourceFactoryProvider.get(), drmSessionManagerProvider.get());
    }

    public static CareVideoExoPlayerModule_ProvideDefaultMediaSourceFactoryFactory create(
            d48<bq0.c> cacheDataSourceFactoryProvider,
            d48<zz2> drmSessionManagerProvider) {
        return new CareVideoExoPlayerModule_ProvideDefaultMediaSourceFactoryFactory(cacheDataSourceFactoryProvider, drmSessionManagerProvider);
    }

    public static hh2 proxyProvideDefaultMediaSourceFactory(bq0.c cacheDataSourceFactory, zz2 drmSessionManager) {
        return gx7.e(CareVideoExoPlayerModule.INSTANCE.provideDefaultMediaSourceFactory(cacheDataSourceFactory, drmSessionManager));
    }
}
