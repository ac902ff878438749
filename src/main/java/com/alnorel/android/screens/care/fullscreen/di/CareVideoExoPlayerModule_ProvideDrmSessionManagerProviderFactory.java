package com.alnorel.android.screens.care.fullscreen.di;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.symetec.pq4;
import com.symetec.zz2;

/**
 * Built from the same pq4.b type that also feeds the upstream data source factory. A change to
 * that http factory therefore affects both media loading and this zz2.
 */
public final class CareVideoExoPlayerModule_ProvideDrmSessionManagerProviderFactory implements ag3<zz2> {
    private final d48<pq4.b> httpDataSourceFactoryProvider;

    public CareVideoExoPlayerModule_ProvideDrmSessionManagerProviderFactory(
            d48<pq4.b> httpDataSourceFactoryProvider) {
        this.httpDataSourceFactoryProvider = httpDataSourceFactoryProvider;
    }

    @Override
    public zz2 get() {
        return proxyProvideDrmSessionManagerProvider(httpDataSourceFactoryProvider.get());
    }

    public static CareVideoExoPlayerModule_ProvideDrmSessionManagerProviderFactory create(
            d48<pq4.b> httpDataSourceFactoryProvider) {
        return new CareVideoExoPlayerModule_ProvideDrmSessionManagerProviderFactory(httpDataSourceFactoryProvider);
    }

    public static zz2 proxyProvideDrmSessionManagerProvider(pq4.b httpDataSourceFactory) {
        return gx7.e(CareVideoExoPlayerModule.INSTANCE.provideDrmSessionManagerProvider(httpDataSourceFactory));
    }
}
